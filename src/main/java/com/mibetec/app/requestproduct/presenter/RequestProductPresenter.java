/*
 * Relays between the request screen and the model: a submit from the screen goes to the model, and
 * the model's success or failure replies go back to the screen. The presenter and the model hold
 * references to each other, and destroy breaks both links.
 */
package com.mibetec.app.requestproduct.presenter;

import android.content.Context;

import com.mibetec.app.requestproduct.model.IRequestProductModel;
import com.mibetec.app.requestproduct.model.RequestProductModel;
import com.mibetec.app.requestproduct.view.IRequestProduct;

import java.util.HashMap;

/**
 * RequestProduct presenter class
 */
public class RequestProductPresenter implements IRequestProductPresenter {

    private IRequestProduct iRequestProductView;
    private IRequestProductModel iRequestProductModel;

    public RequestProductPresenter(IRequestProduct iRequestProductView) {
        this.iRequestProductView = iRequestProductView;
        initialize();
    }

    /**
     * Presenter class initialize
     */
    private void initialize() {
        // Passing this lets the model call onResponseSuccess and onResponseFailed back here.
        iRequestProductModel = new RequestProductModel(this);
    }

    @Override
    public void validateRequestProductRequest(Context context, HashMap<String, String> requestParams) {
        iRequestProductModel.validateRequestProductApiRequest(context , requestParams);
    }

    @Override
    public void onResponseSuccess(String sMessage , String sResponse) {
        iRequestProductView.onRequestProductResponseSuccess(sMessage , sResponse);
    }

    @Override
    public void onResponseFailed(String sMessage) {
        iRequestProductView.onRequestProductResponseFailed(sMessage);
    }

    @Override
    public void onRequestProductPresenterDestroy() {
        // The view is cleared first and then the model drops its presenter reference, so a reply
        // that arrives later stops in the model and never reaches this null view.
        iRequestProductView = null;
        iRequestProductModel.onRequestProductModelDestroy();
    }

}
