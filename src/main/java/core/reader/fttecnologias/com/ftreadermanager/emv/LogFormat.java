package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.ftreadermanager.iso7816.TLVUtil;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.TagAndLength;

import java.util.List;

public class LogFormat {

    private List<TagAndLength> tagAndLengths;
    /**
     * Starts at 0, so a DOL that parses to no entries gives a record length of 0.
     */
    private int recordLength = 0;

    /**
     * This class represents the Log Format anticipated in the ICC
     * @param bytes Array with the DOL
     */
    public LogFormat(byte[] bytes){
        this.tagAndLengths = TLVUtil.parseTagAndLength(bytes);
        for (TagAndLength tagAndLength: this.tagAndLengths){
            // The record length is the sum of all listed lengths; entries of length 2, 3 and 6
            // give 11.
            this.recordLength = this.recordLength + tagAndLength.getLength();
        }
    }

    /**
     * Get the tags and lengths anticipated in the Log Format
     * @return Tags and lengths
     */
    public List<TagAndLength> getTagAndLengthList(){
        return tagAndLengths;
    }

    /**
     * Get the expected length for a log record
     * @return Length
     */
    public int getRecordLength(){
        return recordLength;
    }
}
