/*
 * Builds an OkHttp client builder whose TLS trust is limited to one certificate and whose hostname
 * check delegates to the platform's default verifier. createHttpClientBuilder drives the chain:
 * the certificate text from CrtSource.getKey(0) is parsed as X.509 and stored in an empty PKCS12
 * key store. The default TrustManagerFactory turns that store into trust managers, which
 * initialise a TLS SSLContext whose socket factory goes onto the builder. Each step passes its
 * checked exception up to the caller, so a failure returns no builder.
 */
package com.renteto.parents.api.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okio.Buffer;

public class SslUtils {

    private static TrustManager trustManager = new X509TrustManager() {

        X509Certificate[] lastChain;

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (lastChain == null) {
                lastChain = chain;
            }
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (lastChain == null) {
                lastChain = chain;
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    };

    public static OkHttpClient.Builder createHttpClientBuilder() throws Exception {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.sslSocketFactory(createSslSocketFactory());
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // The default verifier is fetched on each call, so a later change to
                // HttpsURLConnection's default also applies here.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
        return builder;
    }

    private static SSLSocketFactory createSslSocketFactory() throws Exception {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // Null key managers send no client certificate, and a null SecureRandom lets the platform
        // pick one.
        sslContext.init(null, createTrustManagers(), null);
        return sslContext.getSocketFactory();
    }

    private static TrustManager[] createTrustManagers() throws Exception {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(createTrustStore());
        return trustManagerFactory.getTrustManagers();
    }

    // Trust store holding only the bundled CA certificate.
    private static KeyStore createTrustStore() throws Exception {
        Certificate caCert = loadCertificate(openCaCertificateStream());
        // The "BC" provider must be registered, or getInstance throws. load(null, null) then
        // creates the empty store that setCertificateEntry requires.
        KeyStore trustStore = KeyStore.getInstance("PKCS12", "BC");
        trustStore.load(null, null);
        trustStore.setCertificateEntry("trust", caCert);
        return trustStore;
    }

    private static Certificate loadCertificate(InputStream caCertInputStream) throws Exception {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        return certificateFactory.generateCertificate(caCertInputStream);
    }

    private static InputStream openCaCertificateStream() {
        // The okio Buffer encodes the string as UTF-8 and exposes it as an InputStream for the
        // certificate factory.
        return new Buffer().writeUtf8(CrtSource.getKey(0)).inputStream();
    }
}
