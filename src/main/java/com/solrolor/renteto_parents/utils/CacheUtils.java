/*
 * Measures and clears two cache locations: Glide's photo cache directory and categories.json in
 * the app's files directory. Both methods expand each location into entries with the same RxJava
 * chain. calculateCacheSize sums file lengths into a readable label. clearCache deletes each entry
 * and then reports the new size by calling calculateCacheSize. No scheduler is set, so each chain
 * runs synchronously on the calling thread and the callback fires before the method returns.
 */
package com.solrolor.renteto_parents.utils;

import com.renteto.parents.common.util.AppContext;
import com.bumptech.glide.Glide;
import com.solrolor.renteto_parents.ParentApplication;

import java.io.File;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;

public class CacheUtils {
    /**
     * Reports through the callback once, either a label from onCompleted or "0.0M" from onError.
     */
    public static void calculateCacheSize(final CacheSizeCallback callback) {
        File GlideCache = Glide.getPhotoCacheDir(ParentApplication.getContext());
        File categoriesFile = new File(AppContext.context.getFilesDir(), "categories.json");

        Observable.from(new File[]{GlideCache, categoriesFile})
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File rootFile) {
                        return expand(rootFile);
                    }

                    // Only the direct children of a directory are emitted, so files inside
                    // subdirectories are never visited. A location that does not exist contributes
                    // nothing.
                    public Observable<File> expand(File rootFile) {
                        if (!rootFile.exists()) {
                            return Observable.empty();
                        } else if (rootFile.isFile()) {
                            return Observable.from(new File[]{rootFile});
                        } else { // is directory
                            return Observable.from(rootFile.listFiles());
                        }
                    }
                })
                .filter(new Func1<File, Boolean>() {
                    @Override
                    public Boolean call(File file) {
                        // Subdirectories from the expansion are dropped here, so only file lengths
                        // are summed.
                        return isRegularFile(file);
                    }

                    public Boolean isRegularFile(File file) {
                        return file.isFile();
                    }
                })
                .map(new Func1<File, Long>() {
                    @Override
                    public Long call(File file) {
                        return lengthOf(file);
                    }

                    public Long lengthOf(File file) {
                        return file.length();
                    }
                })
                .subscribe(new Observer<Long>() {
                    // Running byte total for this one subscription. Each call builds a new
                    // observer, so totals never carry over between calls.
                    private long totalSize = 0;

                    @Override
                    public void onCompleted() {
                        // Sizes are truncated by integer division. For example, 5000 bytes gives
                        // 5000 / 1024 = 4, shown as "4K", and 1572864 bytes gives 1572864 / 1024 /
                        // 1024 = 1, shown as "1M". Totals from 1 to 1023 bytes use the "less than
                        // 1K" label.
                        if (totalSize == 0) {
                            callback.onSizeResult("0.0M");
                        } else if (totalSize < 1024) {
                            callback.onSizeResult("小于1K");
                        } else if (totalSize < 1024 * 1024) {
                            callback.onSizeResult((totalSize / 1024) + "K");
                        } else {
                            callback.onSizeResult((totalSize / 1024 / 1024) + "M");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An error mid-stream discards the partial total and reports zero.
                        callback.onSizeResult("0.0M");
                    }

                    @Override
                    public void onNext(Long size) {
                        addSize(size);
                    }

                    public void addSize(Long size) {
                        totalSize += size;
                    }
                });
    }

    /**
     * Deletes the cached entries and then always recomputes the size for the callback, so the
     * label reflects what remains after deletion.
     */
    public static void clearCache(final CacheSizeCallback callback) {
        File GlideCache = Glide.getPhotoCacheDir(ParentApplication.getContext());
        File categoriesFile = new File(AppContext.context.getFilesDir(), "categories.json");

        Observable.from(new File[]{GlideCache, categoriesFile})
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File rootFile) {
                        return expand(rootFile);
                    }

                    public Observable<File> expand(File rootFile) {
                        if (!rootFile.exists()) {
                            return Observable.empty();
                        } else if (rootFile.isFile()) {
                            return Observable.from(new File[]{rootFile});
                        } else { // is directory
                            return Observable.from(rootFile.listFiles());
                        }
                    }
                })
                .doOnNext(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // doOnNext runs before the subscriber's onNext deletes the file, so
                        // exists() is still true here and the flag can be set.
                        markReloadIfCategories(file);
                    }

                    public void markReloadIfCategories(File file) {
                        if (file.exists() && isCategoriesFile(file)) {
                            // Records in preferences that categories must be reloaded, once for
                            // each categories.json that passes through.
                            PrefsUtils.setCategoriesReloadNeeded();
                        }
                    }
                })
                .subscribe(new Observer<File>() {
                    @Override
                    public void onNext(File file) {
                        deleteFile(file);
                    }

                    @Override
                    public void onCompleted() {
                        calculateCacheSize(callback);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors are treated like completion: the size is recalculated from
                        // whatever is left.
                        calculateCacheSize(callback);
                    }

                    public void deleteFile(File file) {
                        // The boolean result is ignored. An entry that is not removed, such as a
                        // non-empty directory, stays on disk and is counted by the follow-up
                        // calculation.
                        file.delete();
                    }
                });
    }

    /**
     * Only the name is compared, so a file named categories.json inside the Glide directory also
     * sets the reload flag.
     */
    private static boolean isCategoriesFile(File file) {
        try {
            return file.getName().equals("categories.json");
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Receives the size label, for example "0.0M", "4K" or "1M".
     */
    public interface CacheSizeCallback {
        void onSizeResult(String size);
    }
}
