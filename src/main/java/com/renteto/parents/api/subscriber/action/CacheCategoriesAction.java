/*
 * Caches a successful category response in two places: the category table and categories.json in
 * the app files directory. cacheToDb runs before cacheToFile, and each catches its own errors, so
 * a database failure does not stop the file write. The database copy flattens the three-level
 * category tree into one table. The file copy stores the whole response as JSON. call casts its
 * argument, so it only accepts a CategoryResponse.
 */
package com.renteto.parents.api.subscriber.action;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.dao.CategoryDao;
import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.util.AppContext;
import com.renteto.parents.common.util.AppLogger;
import com.google.gson.Gson;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 课程分类缓存Action
 */

public class CacheCategoriesAction implements Action1 {
    @Override
    public void call(Object o) {
        handle((CategoryResponse) o);
    }

    public void handle(CategoryResponse response) {
        if (response.status) {
            cacheToDb(response);
            cacheToFile(response);
        }
    }

    private void cacheToDb(CategoryResponse response) {
        long s = System.currentTimeMillis();
        CategoryDao dao = DaoSessionHelper.getDaoSession().getCategoryDao();
        // Clearing happens before the try, so if flattening or inserting fails the table is left
        // empty rather than holding the previous data.
        dao.deleteAll();
        try {
            // Holds every level, since each level's class is added as a Category.
            List<Category> list = new ArrayList<Category>();
            if (response.result.category != null) {
                // Pre-order flattening: one top category with children A and B, each holding one
                // grandchild, becomes top, A, A's child, B, B's child, which is five rows.
                for (CategoryResponse.Result.Level0Category category : response.result.category) {
                    list.add(category);
                    // A null child list throws here; the catch below swallows it, and nothing is
                    // inserted.
                    for (CategoryResponse.Result.Level0Category.Level1Category category1st : category.child) {
                        list.add(category1st);
                        for (CategoryResponse.Result.Level0Category.Level1Category.Level2Category category2nd : category1st.child) {
                            list.add(category2nd);
                        }
                    }
                }
            }
            if (list.size() != 0) {
                // A single transactional insert, skipped when the response held no categories.
                dao.insertInTx(list);
            }
        } catch (Exception ignored) {
        }
        // Elapsed time is logged whether or not the insert succeeded.
        AppLogger.Printer.DEFAULT.log("Api.OnCategoryAction", "Cache categories to db cost %sms", System.currentTimeMillis() - s);
    }

    private void cacheToFile(CategoryResponse response) {
        long s = System.currentTimeMillis();
        File file = null;
        FileOutputStream fos = null;
        try {
            file = new File(AppContext.context.getFilesDir(), "categories.json");
            if (file.exists()) {
                // The delete result is ignored; the FileOutputStream below truncates any file that
                // remains.
                file.delete();
            }
            file.createNewFile();
            fos = new FileOutputStream(file);
            OutputStreamWriter writer = new OutputStreamWriter(fos, "UTF-8");
            BufferedWriter bufWriter = new BufferedWriter(writer);
            Gson gson = new Gson();
            String data = gson.toJson(response);
            bufWriter.write(data);
            bufWriter.close();
            writer.close();
            fos.close();
            // Logged only after a complete write, unlike the database timing.
            AppLogger.Printer.DEFAULT.log("Api.OnCategoryAction", "Cache categories to file cost %sms", System.currentTimeMillis() - s);
        } catch (Exception ignored) {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception closeError) {
                }
            }
            // The null check covers a failure before the File was created.
            if (file != null && file.exists()) {
                if (!file.delete()) {
                    file.deleteOnExit();
                }
            }
        }
    }
}
