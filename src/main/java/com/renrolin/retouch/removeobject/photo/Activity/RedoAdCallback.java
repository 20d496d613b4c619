package com.renrolin.retouch.removeobject.photo.Activity;

import android.util.Log;

import c.d.b.a.a.a_2;
import c.d.b.a.a.k;

import com.advasoft.touchretouch.TouchRetouchLib;

/**
 * Only a() runs TouchRetouchLib.OnRedoSelected() and clears redoPending. b() leaves redoPending
 * set and triggers only a reload check.
 */
public class RedoAdCallback extends k {

    public final SPE_TouchRetouchActivity.RedoHandler owner;

    public RedoAdCallback(SPE_TouchRetouchActivity.RedoHandler owner) { this.owner = owner; }



    @Override
    public void a() {
        owner.interstitialAd = null;
        TouchRetouchLib.OnRedoSelected();
        owner.host.redoPending = false;
        SPE_TouchRetouchActivity.reloadInterstitialIfNeeded(owner.this$0);
        Log.e("TAG", "The ad was dismissed.");
    }

    @Override
    public void b(a_2 adError) {
        owner.interstitialAd = null;
        SPE_TouchRetouchActivity.reloadInterstitialIfNeeded(owner.this$0);
        Log.e("TAG", "The ad failed to show.");
    }

    @Override
    public void c() {
        Log.e("TAG", "The ad was shown.");
    }

}
