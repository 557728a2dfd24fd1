/*
 * Draws text as justified lines. update splits the words into lines that fit the widget width, and
 * draw spreads every line except the last so that it spans the full width. Lines are rebuilt
 * whenever the text, width or height changes, and the preferred height follows the line count for
 * the current width. An end marker appended to the text keeps the last word on the final line and
 * is skipped when drawing. Single-line text can optionally be centered.
 */
package ua.com.lorletia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.utils.Array;

public class JustifiedLabel extends Widget
{
    private BitmapFont font;
    private Color fontColor;
    private String text;
    private Array < Array<String> > lines;
    /**
     * Only takes effect when the whole text forms exactly one line.
     */
    private boolean needAlignOneLine;

    public JustifiedLabel(String text, BitmapFont font){
        this.font = font;
        fontColor = Color.BLACK;
        // setText has already rebuilt the lines. With the width still 0, every word overflows, so
        // each word sits on its own line until setWidth is called.
        setText(text);
        update();
    }

    @Override
    public float getPrefWidth() {
        return getWidth();
    }

    @Override
    public float getPrefHeight() {
        // Line height is 1.5 times the height of "a"; a 10-pixel "a" and 3 lines give 45.
        return font.getBounds("a").height * lines.size * 1.5f;
    }

    public void setText(String text){
        this.text = text;
        // "*" marks the end of the text; it is never drawn
        this.text += " *";
        update();
    }

    public void setTextColor(Color textColor){
        this.fontColor = textColor;
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        // Line breaks depend on width, so each width change rewraps the text.
        update();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        update();
    }

    // Splits the text into lines of words that fit into the current width
    private void update(){
        lines = new Array<Array<String>>();
        String[] allWords = text.split(" ");
        int wordIndex = 0;

        // After the line holding the marker is added, wordIndex equals the last index and the loop
        // stops.
        while (wordIndex < allWords.length - 1){
            String temp = "";

            for (int i = wordIndex;i < allWords.length;i++){
                boolean endOfText;


                // Only the last index holds the "*" marker.
                if (i >= allWords.length - 1){
                    endOfText = true;
                } else {
                    endOfText = false;
                }
                // Measures the candidate line with a trailing space, so a word that only just fits
                // counts as overflowing.
                float widthWithNextWord = font.getBounds(temp + allWords[i] + " ").width;

                // A line closes only once it holds at least one word, so a word wider than the
                // widget still gets a line of its own. Reaching the marker closes the final line
                // whatever its width.
                if ((i > wordIndex) && (widthWithNextWord >= getWidth() || endOfText)){

                    Array<String> line = new Array<String>();
                    for (int k = wordIndex;k < i;k++){
                        line.add(allWords[k]);
                    }
                    // The marker joins the last line only, so justified lines never count it.
                    if (endOfText){
                        line.add(allWords[allWords.length - 1]);
                    }
                    lines.add(line);
                    wordIndex = i;
                    break;
                }
                temp += allWords[i] + " ";
            }
        }
    }

    public int getLineCount(){
        return lines.size;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (int lineIndex = 0;lineIndex < lines.size;lineIndex++){
            // The last line is left-aligned with normal spaces.
            boolean needAlign = lineIndex < lines.size - 1;
            drawLine(batch, lines.get(lineIndex), getY() + getHeight() - lineIndex * font.getBounds("a").height * 1.5f, needAlign);
        }
    }

    private void drawLine(SpriteBatch batch, Array<String> line, float y, boolean needAlign){
        float lineWidth = getLineWidth(line);
        int spaceCount = line.size - 1;
        float spaceWidth = font.getBounds(" ").width;

        if (needAlign){
            // Spreads the leftover width evenly over the gaps. For a width of 200 and words
            // totalling 140 across 4 words, each of the 3 gaps is 20. A one-word line has 0 gaps,
            // but word 0 is placed at offset 0, so the spacing value is never used.
            spaceWidth = (getWidth() - lineWidth) / spaceCount;
        }

        font.setColor(fontColor);

        for (int i = 0;i < line.size;i++){
            if (!line.get(i).equals("*")){
                if (lines.size == 1 && needAlignOneLine){
                    // Subtracts the marker and its space from the summed width, so the visible
                    // words are centered.
                    float totalWidth = getWordsWidth(line, line.size, spaceWidth) - font.getBounds(" *").width;
                    font.draw(batch, line.get(i), getX() + getWidth() / 2 - totalWidth / 2 + getWordsWidth(line, i, spaceWidth), y);
                } else {
                    // A word's x is the sum of the widths of the words before it plus one spacing
                    // each. Words 30 and 50 wide with spacing 20 put the third word at 120.
                    font.draw(batch, line.get(i), getX() + getWordsWidth(line, i, spaceWidth), y);
                }

            }
        }
    }

    /**
     * Sums the first wordCount words, each followed by one spacing.
     */
    private float getWordsWidth(Array<String> line, int wordCount, float spaceWidth){
        float toReturn = 0;
        for (int i = 0;i < wordCount;i++){
            float wordWidth = font.getBounds(line.get(i)).width;
            toReturn += wordWidth + spaceWidth;
        }
        return toReturn;
    }

    /**
     * Joins the words with no spaces, so the gap between this width and the widget width is all
     * space.
     */
    private float getLineWidth(Array<String> line){
        StringBuffer fullText = new StringBuffer();
        for (String word : line) {
            fullText.append(word);
        }
        return font.getBounds(fullText).width;
    }

    public boolean isNeedAlignOneLine() {
        return needAlignOneLine;
    }

    public void setNeedAlignOneLine(boolean needAlignOneLine) {
        this.needAlignOneLine = needAlignOneLine;
    }
}
