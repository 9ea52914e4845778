package com.solrolor.renteto_parents;

import com.renteto.parents.api.ApiConfig;
import com.solrolor.renteto_parents.testing.App;
import com.solrolor.renteto_parents.utils.UrlConstant;

import standin.BackendServer;
import standin.HproseServer;

/**
 * Starts the backend stand-in (stubs/server) afresh on a free loopback port, its state seeded anew, and
 * points the app's settings (ApiConfig, and UrlConstant for the old version) at it before the app builds
 * its clients, once the previous test's app is ended (App.newProcess). Used by AppMain and the tests.
 */
public final class StandIn {

    private StandIn() {
    }

    public static synchronized String start() throws Exception {
        App.newProcess();
        BackendServer.stop();
        String baseUrl = BackendServer.start(0);
        ApiConfig.apiBaseUrl = baseUrl;
        // the web pages (FAQ, agreement, details) the app opens
        ApiConfig.mobileBaseUrl = baseUrl;
        ApiConfig.schoolBaseUrl = baseUrl;
        UrlConstant.SERVER_ADDRESS_UC = HproseServer.address("UC");
        UrlConstant.SERVER_ADDRESS_MC = HproseServer.address("MC");
        UrlConstant.SERVER_ADDRESS_PC = HproseServer.address("PC");
        UrlConstant.SERVER_ADDRESS_HIGH = HproseServer.address("HIGH");
        // pictures and the Alipay notify address
        UrlConstant.PIC_HEAD = baseUrl;
        UrlConstant.IMAGE_HEAD = baseUrl;
        UrlConstant.PAY = baseUrl + "pay/alipay_notify";
        return baseUrl;
    }
}
