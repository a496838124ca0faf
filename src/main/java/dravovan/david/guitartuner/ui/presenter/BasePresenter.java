/*
 * Base of the screen presenters: stores the attached activity as view and offers empty onStart,
 * onResume and onStop hooks.
 */
package dravovan.david.guitartuner.ui.presenter;

import dravovan.david.guitartuner.ui.activity.BaseActivity;

public class BasePresenter<T extends BaseActivity> {

    protected T view;

    public void onStart() {
    }

    public void attachView(T view) {
        this.view = view;
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
