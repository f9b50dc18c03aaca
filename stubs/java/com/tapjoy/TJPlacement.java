// Stand-in for the Tapjoy SDK (com.tapjoy.TJPlacement, not served): one placement's content. A request succeeds while
// Tapjoy is connected and online; shown content is a full-screen dialog over the started activity whose one offer,
// when tapped, earns OFFER_CURRENCY; closing the dialog dismisses the content.
package com.tapjoy;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

public class TJPlacement {
    static final int OFFER_CURRENCY = 10;

    final String name;
    final TJPlacementListener listener;
    boolean contentReady;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        Tapjoy.main.post(new Runnable() {
            public void run() {
                if (!Tapjoy.connected || !Tapjoy.online()) {
                    listener.onRequestFailure(TJPlacement.this, new TJError(-1, "Tapjoy is not connected"));
                    return;
                }
                contentReady = true;
                listener.onRequestSuccess(TJPlacement.this);
                listener.onContentReady(TJPlacement.this);
            }
        });
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void showContent() {
        if (!contentReady || Tapjoy.activity == null) return;
        contentReady = false;
        Dialog dialog = new Dialog(Tapjoy.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        Button offer = new Button(Tapjoy.activity);
        offer.setText(name + ": +" + OFFER_CURRENCY + " " + Tapjoy.CURRENCY);
        offer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onClick(TJPlacement.this);
                Tapjoy.earn(OFFER_CURRENCY);
            }
        });
        dialog.setContentView(offer);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                listener.onContentDismiss(TJPlacement.this);
            }
        });
        dialog.show();
        listener.onContentShow(this);
    }
}
