package org.dalribex.Controller.Others;

import android.content.Intent;
import android.view.View;

import org.dalribex.Controller.Common.MainMenuAct;
import org.dalribex.R;

class OtherCardsMenu$1 implements View.OnClickListener {
    final OtherCardsMenu menu;

    OtherCardsMenu$1(OtherCardsMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View view) {
        // Main-menu header link: opens the main menu and finishes this screen.
        Intent intent = new Intent(menu.getApplicationContext(), MainMenuAct.class);
        menu.startActivity(intent);
        menu.overridePendingTransition(R.anim.ltr1, R.anim.ltr2);
        menu.finish();
        menu.onStop();
    }
}
