package core.reader.fttecnologias.com.ftreadermanager.enums;

/** Card brands whose tag tables EMVTags.findTagByAIDBrand chooses between, by the constant's name. */
public enum AIDBrand {
    MASTERCARD,
    VISA,
    DISCOVER
}
