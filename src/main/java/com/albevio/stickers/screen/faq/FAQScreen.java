/*
 * Screen registered as "faq-screen", the name FAQPanel's settings return listener passes to
 * showScreen. It sets the common background, centres an FAQPanel horizontally with its bottom at
 * 15.12% of the screen height, adds a slightly larger shadow behind it, and routes back or escape
 * to the panel's onBackPressed.
 */
package com.albevio.stickers.screen.faq;

import com.badlogic.gdx.Gdx;
import com.albevio.stickers.AdmobParams;
import com.albevio.stickers.StickersGame;
import com.albevio.stickers.common.ShadowMaker;
import com.albevio.stickers.manager.Assets;

import ua.com.lorletia.screen.manager.AbstractScreen;

public class FAQScreen extends AbstractScreen{

    private FAQPanel faqPanel;
    
    public FAQScreen() {
        super("faq-screen");
        setBackground(Assets.getInstance().getTextureRegion("common", "background"));
        initFAQPanel();
    }

    private void initFAQPanel(){
        faqPanel = new FAQPanel();
        faqPanel.setPosition((Gdx.graphics.getWidth() - faqPanel.getWidth()) / 2, Gdx.graphics.getHeight() * .1512f);
        addActor(faqPanel);
        ShadowMaker.addShadow(faqPanel, "faq", "panel-shadow", Gdx.graphics.getWidth() * .9416f,
                Gdx.graphics.getHeight() * .8312f);
    }
    
    @Override
    public void onBackOrEscapePressed() {
        faqPanel.onBackPressed();
    }

    @Override
    public void show() {
        // The bottom ad is requested before the base show runs.
        StickersGame.getInstance().adMobRequester.needAdmob(true);
        StickersGame.getInstance().adMobRequester.setAdmobParams(AdmobParams.AD_BOTTOM);
        super.show();
    }
}
