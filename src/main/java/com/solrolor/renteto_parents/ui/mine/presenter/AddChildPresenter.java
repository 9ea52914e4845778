package com.solrolor.renteto_parents.ui.mine.presenter;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renteto.parents.api.ParentApi;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.common.rx.RxSchedulers;
import com.solrolor.renteto_parents.R;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.api.network.callback.MessageCallback;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.mine.view.CacheView;
import com.solrolor.renteto_parents.utils.BitmapUtils;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class AddChildPresenter extends BasePresenter<CacheView> {
    public void addStudent(AddStudentParams.Builder builder) {
        final AddStudentParams params = builder
                .parentId(UserSession.getId())
                .setDefault("1")
                .build();

        if (TextUtils.isEmpty(params.getAvatar())) {
            getView().showToastResId(R.string.toast_empty_child_avatar);
        } else if (TextUtils.isEmpty(params.getName())) {
            getView().showToastResId(R.string.toast_empty_child_name);
        } else if (TextUtils.isEmpty(params.getSex())) {
            getView().showToastResId(R.string.toast_empty_child_sex);
        } else if (TextUtils.isEmpty(params.getBirthday())) {
            getView().showToastResId(R.string.toast_empty_child_birthday);
        } else if (TextUtils.isEmpty(params.getRelation())) {
            getView().showToastResId(R.string.toast_empty_child_relation);
        } else {

            getView().showLoadingWithResId(R.string.toast_uploading);
            addSubscription(
                    Observable.just(params.getAvatar())
                            .map(new Func1<String, String>() {
                                @Override
                                public String call(String avatarPath) {
                                    return encodeAvatar(avatarPath);
                                }

                                public String encodeAvatar(String avatarPath) {
                                    return BitmapUtils.encodeBitmapToBase64(BitmapFactory.decodeFile(avatarPath));
                                }
                            })
                            .compose(RxSchedulers.<String>applySchedulers())
                            .subscribe(new Observer<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    getView().dismissLoading();
                                    getView().showToast("添加失败,请重试");
                                }

                                @Override
                                public void onNext(String avatarPath) {
                                    uploadStudent(avatarPath);
                                }

                                public void uploadStudent(String avatarPath) {
                                    params.setAvatar(avatarPath);
                                    addSubscription(ParentApi.addStudent(params)
                                            .subscribe(new MessageCallback<AddStudentResponse>() {
                                                @Override
                                                public void onSuccess(AddStudentResponse response) {
                                                    getView().clearCache();
                                                }
                                            }));
                                }

                            }
                    ));
        }
    }
}
