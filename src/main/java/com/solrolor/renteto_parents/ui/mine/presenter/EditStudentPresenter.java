/*
 * Sends edits to the current parent's student profile to the API, one field per request. Every
 * field update is routed through saveStudent. An avatar change first decodes the image file and
 * Base64-encodes it in an Rx map step, then feeds the encoded string into the same save path. A
 * successful save shows a toast and asks the view to clear its data, and each subscription is
 * registered with the base presenter.
 */
package com.solrolor.renteto_parents.ui.mine.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.ClearDataView;
import com.solrolor.renteto_parents.utils.BitmapUtils;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Func1;

public class EditStudentPresenter extends BasePresenter<ClearDataView> {

    public void uploadAvatar(final String studentId, final String filePath) {
        //编码图片
        Subscription subscription = Observable.just(filePath)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String filePath) {
                        // Any exception thrown in this map step ends the stream in onError, which
                        // shows the avatar-upload failure toast instead of saving.
                        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                        return BitmapUtils.encodeBitmapToBase64(bitmap);
                    }
                }).compose(RxSchedulers.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Guarded by isViewAttached because the error can arrive after the view
                        // has detached.
                        if (isViewAttached()) getView().showToastResId(R.string.toast_error_upload_avatar);
                    }

                    @Override
                    public void onNext(String avatar) {
                        // The save request, and its loading indicator, starts only after encoding
                        // has produced a value.
                        saveAvatar(avatar);
                    }

                    /**
                     * 保存头像
                     * @param avatar 编码后的头像
                     */
                    private void saveAvatar(String avatar) {
                        // Only the avatar, parent ID and student ID are set, so this request
                        // changes no other field.
                        EditStudentParams params = new EditStudentParams.Builder()
                                .avatar(avatar)
                                .parentId(UserSession.getId())
                                .studentId(studentId)
                                .build();
                        saveStudent(params);
                    }
                });
        addSubscription(subscription);
    }

    /**
     * Each update method builds params from the session parent ID, the student ID and exactly one
     * changed field, so every request changes one attribute.
     */
    public void updateSex(String studentId, String sex) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .sex(sex)
                .build();
        saveStudent(params);
    }

    public void updateBirthday(String studentId, String birthday) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .birthday(birthday)
                .build();
        saveStudent(params);
    }

    public void updateRelation(String studentId, String relation) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .relation(relation)
                .build();
        saveStudent(params);
    }

    /**
     * Sends the flag value "1". No other value for this field is sent from here.
     */
    public void setDefault(String studentId) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .setDefault("1")
                .build();
        saveStudent(params);
    }

    public void updateGrade(String studentId, String grade) {
        EditStudentParams params = new EditStudentParams.Builder()
                .parentId(UserSession.getId())
                .studentId(studentId)
                .grade(grade)
                .build();
        saveStudent(params);
    }

    /**
     * 保存学生信息
     *
     * @param params 请求参数
     */
    private void saveStudent(EditStudentParams params) {
        // Loading is shown before the request starts. On success the view gets a toast and is told
        // to clear its data.
        getView().showLoadingWithResId(R.string.toast_uploading);
        // Failures are left to MessageCallback's default handlers, because only onSuccess is
        // overridden.
        Subscription subscription = ParentApi.editStudent(params)
                .subscribe(new MessageCallback<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse response) {
                        getView().showToastResId(R.string.toast_modify_success);
                        getView().clearData();
                    }
                });
        addSubscription(subscription);
    }
}
