/*
 * A data holder for one emoticon entry: an emoticon string that ListHeaderAdapter decodes as HTML,
 * a display text, and flags for new, opened and favourite. All three flags are false until set.
 * ListHeaderAdapter shows the new flag as a marker and sorts new entries first.
 */
package com.galdeto.emoly.objects;

public class Emoly
{
    private String emoticon;
    private String text;
    private boolean new_emoly = false;
    private boolean opened_emoly = false;
    private boolean favourite_emoly = false;

    public String getEmoticon()
    {
        return this.emoticon;
    }

    public void setEmoticon(String emoticon)
    {
        this.emoticon = emoticon;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text) { this.text = text; }

    /**
     * ListHeaderAdapter's comparator reads this getter.
     */
    public boolean getNew_emoly()
    {
        return this.new_emoly;
    }

    public void setNew_emoly(boolean value)
    {
        this.new_emoly = value;
    }

    public boolean getOpened_emoly()
    {
        return this.opened_emoly;
    }

    public void setOpened_emoly(boolean value)
    {
        this.opened_emoly = value;
    }

    public boolean isFavourite_emoly() {
        return favourite_emoly;
    }

    public void setFavourite_emoly(boolean favourite_emoly) {
        this.favourite_emoly = favourite_emoly;
    }
}
