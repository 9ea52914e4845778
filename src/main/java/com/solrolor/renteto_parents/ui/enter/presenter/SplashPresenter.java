/*
 * Decides where the app goes at start. On the first boot it clears the first-boot flag and opens
 * the indicator screen. On later boots it restores the stored parent and token from the database
 * into UserSession, then opens the main screen whatever it found. In both cases
 * KickedSessionHelper.subscribeKick is called just before navigation, and only while a view is
 * attached.
 */
package com.solrolor.renteto_parents.ui.enter.presenter;

import com.renteto.parents.api.dao.DaoSessionHelper;
import com.renteto.parents.api.dao.Parent;
import com.renteto.parents.api.dao.ParentDao;
import com.renteto.parents.api.dao.Token;
import com.renteto.parents.api.dao.TokenDao;
import com.renteto.parents.common.rx.RxSchedulers;
import com.renteto.parents.common.util.ActivityLauncher;
import com.solrolor.renteto_parents.UserSession;
import com.solrolor.renteto_parents.ui.KickedSessionHelper;
import com.solrolor.renteto_parents.ui.MainActivity;
import com.solrolor.renteto_parents.ui.base.upgrade.BasePresenter;
import com.solrolor.renteto_parents.ui.enter.activity.IndicatorActivity;
import com.solrolor.renteto_parents.ui.enter.view.ForgetPwdBaseView;
import com.solrolor.renteto_parents.utils.PrefsUtils;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;

public class SplashPresenter extends BasePresenter<ForgetPwdBaseView> {

    public void checkLoginStatus() {
        if (PrefsUtils.isFirstBoot()) {
            // The flag is cleared even when no view is attached, so in that case the indicator
            // screen is never opened.
            PrefsUtils.markNotFirstBoot();
            if (isViewAttached()) {
                KickedSessionHelper.subscribeKick();
                ActivityLauncher.Navigator.startActivity(getView().getActivity(), IndicatorActivity.class);
            }
        } else {
            // Restore the stored parent first, then the stored token; any inconsistency clears the table
            Observable.concat(
                    Observable.create(new Observable.OnSubscribe<Integer>() {
                        @Override
                        public void call(Subscriber<? super Integer> subscriber) {
                            ParentDao parentDao = DaoSessionHelper.getDaoSession().getParentDao();
                            List<Parent> parentList = parentDao.loadAll();
                            // Exactly one parent row is required. Zero or several rows clear the
                            // table and emit 0, which first() takes, so the token stage never
                            // runs.
                            if (parentList.size() != 1) {
                                parentDao.deleteAll();
                                subscriber.onNext(0);
                            } else {
                                UserSession.setParent(parentList.get(0));
                                // Completing without emitting an item makes concat subscribe to
                                // the token stage.
                                subscriber.onCompleted();
                            }
                        }
                    }), Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    TokenDao tokenDao = DaoSessionHelper.getDaoSession().getTokenDao();
                    List<Token> tokenList = tokenDao.loadAll();
                    // Tokens follow the same rule: one row restores the token and emits 1, and any
                    // other count clears the table and emits 0.
                    if (tokenList.size() != 1) {
                        tokenDao.deleteAll();
                        subscriber.onNext(0);
                    } else {
                        UserSession.setToken(tokenList.get(0));
                        subscriber.onNext(1);
                    }
                }
            })
            ).first().compose(RxSchedulers.<Integer>ioToMain()).subscribe(new Observer<Integer>() {
                @Override
                public void onCompleted() {

                }

                // Errors also lead to the main screen.
                @Override
                public void onError(Throwable e) {
                    navigateToMain();
                }

                @Override
                public void onNext(Integer integer) {
                    // The value is not inspected, so 0 and 1 both lead to the main screen.
                    navigateToMain();
                }
            });
        }

    }

    private void navigateToMain() {
        // Does nothing when no view is attached, so a restore that ends after the view is gone
        // starts no activity.
        if (isViewAttached()) {
            KickedSessionHelper.subscribeKick();
            ActivityLauncher.Navigator.startActivity(getView().getActivity(), MainActivity.class);
        }
    }
}
