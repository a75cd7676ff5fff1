package core.reader.fttecnologias.com.ftreadermanager.enums;

/**
 * Format of a data element's value (EMV Book 3, Annex A). It decides how a value is cut or padded
 * to the length a DOL asks for.
 */
public enum TagValueType {

    /** b: binary, also used for templates and DOLs. */
    BINARY,
    /** n: numeric, BCD right justified and padded on the left with zeros. */
    NUMERIC,
    /** cn: compressed numeric, BCD left justified and padded on the right with 'F'. */
    COMPRESSED_NUMERIC,
    /** a, an, ans: characters. */
    TEXT
}
