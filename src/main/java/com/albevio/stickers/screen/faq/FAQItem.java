/*
 * Builds one FAQ entry as a two-row table: a centred, wrapped black bold question above a
 * justified regular-weight answer, both in fonts one fortieth of the screen height. The question
 * string passes through TextUtils.transformText with that bold font and the item width before the
 * label receives it.
 */
package com.albevio.stickers.screen.faq;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Align;
import com.albevio.stickers.manager.Assets;
import com.albevio.stickers.manager.FontManager;
import com.albevio.stickers.util.TextUtils;

import ua.com.lorletia.ui.JustifiedLabel;

public class FAQItem extends Table {

    private Label question;

    public FAQItem(String questionString, String answerString) {
        setSize(Gdx.graphics.getWidth() * .8375f, Gdx.graphics.getHeight() * .0606f);
        BitmapFont questFont = FontManager.getInstance().getFont("Roboto-Bold", Gdx.graphics.getHeight() / 40);
        question = new Label(TextUtils.transformText(questionString, questFont, getWidth()), Assets.getInstance().getSkin());
        question.setAlignment(Align.center);
        question.setWrap(true);
        TextUtils.setFont(question, "Roboto-Bold", Gdx.graphics.getHeight() / 40);
        TextUtils.setTextColor(question, Color.BLACK);
        question.setWidth(getWidth());
        // Fixing the cell width to the label width makes wrapping follow the item width; row()
        // places the answer underneath.
        add(question).expandX().center().padLeft(10).padRight(10).padTop(10).width(question.getWidth()).row();

        BitmapFont answerFont = FontManager.getInstance().getFont("Roboto-Regular", Gdx.graphics.getHeight() / 40);
        JustifiedLabel answer = new JustifiedLabel(answerString, answerFont);
        // The answer is narrowed to 95% of the item width and centred, leaving a margin on each
        // side.
        answer.setWidth(getWidth() * .95f);
        add(answer).expandX().center().padTop(10).padBottom(10).width(answer.getWidth());
    }

}
