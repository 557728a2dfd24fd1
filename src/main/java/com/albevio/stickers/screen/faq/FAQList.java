/*
 * Stacks one full-width FAQItem row per question from FAQStorage, in the order getQuestions
 * returns them; the list width equals FAQPanel's, so it fits that panel's scroll pane.
 */
package com.albevio.stickers.screen.faq;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class FAQList extends Table {

    public FAQList() {
        setWidth(Gdx.graphics.getWidth() * .9166f);
        for (String quest : FAQStorage.getInstance().getQuestions()) {
            String answer = FAQStorage.getInstance().getAnswer(quest);
            add(new FAQItem(quest, answer)).expandX().fillX().padTop(20).padLeft(10).padRight(10).row();
        }

    }
}
