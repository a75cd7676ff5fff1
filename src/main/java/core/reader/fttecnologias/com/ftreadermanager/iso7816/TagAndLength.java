package core.reader.fttecnologias.com.ftreadermanager.iso7816;

import core.reader.fttecnologias.com.ftreadermanager.Interfaces.Tag;

/**
 * One entry of a Data Object List: the tag asked for and the length its value must have.
 */
public class TagAndLength {

    private final Tag tag;
    private final int length;

    public TagAndLength(Tag tag, int length) {
        this.tag = tag;
        this.length = length;
    }

    public Tag getTag() {
        return tag;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return tag + " length " + length;
    }
}
