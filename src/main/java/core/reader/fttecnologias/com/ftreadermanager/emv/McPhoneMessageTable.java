/*
 * Parses a string of fixed 16-character rows into PhoneMessageTableRow objects, each holding a
 * 6-character PCII mask, a 6-character PCII value, and a message identifier and status looked up
 * from 2-character hex codes. The constructor stores the raw string and parses it at once, so the
 * table is complete when construction returns. Failures are logged and not rethrown, so callers
 * must check the row count rather than rely on an exception.
 */
package core.reader.fttecnologias.com.ftreadermanager.emv;

import core.reader.fttecnologias.com.customutils.util.CustomUtils;
import core.reader.fttecnologias.com.ftreadermanager.enums.MessageIdentifier;
import core.reader.fttecnologias.com.ftreadermanager.enums.Status;
import core.reader.fttecnologias.com.ftreadermanager.iso7816.SmartCardException;

import java.util.ArrayList;
import java.util.List;

public class McPhoneMessageTable {

    private String rawTable;
    /**
     * Starts empty and is filled only by parseTable; the getter returns this same list, not a
     * copy.
     */
    private List<PhoneMessageTableRow> rows = new ArrayList<>();

    public McPhoneMessageTable(String rawTable){
        this.rawTable = rawTable;
        parseTable();
    }

    private void parseTable(){
        try {
            // The modulo check guarantees every loop pass has all 16 characters available; for
            // example, a 32-character string yields two rows, while a 20-character string yields
            // none.
            if (rawTable.length()%16 == 0){
                String tempRaw = rawTable;

                // Each row: 6 chars PCII mask, 6 chars PCII value, 2 chars message id, 2 chars status
                while (tempRaw.length() > 0){
                    PhoneMessageTableRow phoneMessageTableRow = new PhoneMessageTableRow();
                    // The full row is captured before tempRaw is consumed, so rawRow keeps all 16
                    // characters.
                    String rawRow = tempRaw.substring(0,16);
                    phoneMessageTableRow.setRawRow(rawRow);
                    String pciiMask = tempRaw.substring(0,6);
                    // Each pass removes 6+6+2+2 = 16 characters, so tempRaw becomes empty exactly
                    // after the last row.
                    tempRaw = tempRaw.substring(6);
                    String pciiValue = tempRaw.substring(0,6);
                    tempRaw = tempRaw.substring(6);
                    String hexMessageIdentifier = tempRaw.substring(0,2);
                    tempRaw = tempRaw.substring(2);
                    MessageIdentifier.eMessageIdentifier messageIdentifier = MessageIdentifier.getMessageIdFormHex(hexMessageIdentifier);
                    String hexStatus = tempRaw.substring(0,2);
                    tempRaw = tempRaw.substring(2);
                    Status.eStatus status = Status.geteStatusFormHex(hexStatus);

                    phoneMessageTableRow.setPCIIMask(pciiMask);
                    phoneMessageTableRow.setPCIIValue(pciiValue);
                    phoneMessageTableRow.setMessageIdentifier(messageIdentifier);
                    phoneMessageTableRow.setStatus(status);

                    rows.add(phoneMessageTableRow);
                }
                CustomUtils.printLog('I',"ContactlessReaderTAG", "Phone message Table Loaded, rows: " + rows.size());
            }
            else{
                // This is caught just below, so the caller never sees it and the table stays
                // empty.
                throw new SmartCardException("Length is not a multiple of 16. Length=" + rawTable.length());
            }
        } catch (Exception e) {
            // A failure partway through, such as from a code lookup, keeps the rows already added
            // and drops the rest.
            CustomUtils.printLog('E',"ContactlessReaderTAG", "processPhoneMessageTable Exception: " + e.getMessage());
        }
    }

    public String getPhoneMessageTableRaw(){
        return rawTable;
    }

    public List<PhoneMessageTableRow> getPhoneMessageTable(){
        return rows;
    }

}
