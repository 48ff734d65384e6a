package org.dalribex.Controller.Others;

import android.view.View;

class OtherCardsMenu$2 implements View.OnClickListener {
    final OtherCardsMenu menu;

    OtherCardsMenu$2(OtherCardsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Header link back to the services menu, through returnTo.
        menu.returnTo();
    }
}
