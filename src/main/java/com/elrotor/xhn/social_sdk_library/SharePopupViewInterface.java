/*
 * Popup callback; Serializable so CustomShare can put it in a Bundle.
 */
package com.elrotor.xhn.social_sdk_library;

import androidx.lifecycle.MutableLiveData;

import java.io.Serializable;

public interface SharePopupViewInterface extends Serializable {

    void dismiss();

    MutableLiveData<Boolean> getShoucangStatusLiveData();
}
