package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

import core.reader.fttecnologias.com.ftreadermanager.enums.CardResponseType;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardAID;
import core.reader.fttecnologias.com.ftreadermanager.structs.card.CardData;

import java.util.List;

/** What a card read reports to the manager that started it. */
public interface onContactlessCardResponse {

    /** A state or an error of the read in progress. */
    void onDeviceReadingCardResponse(CardResponseType response);

    /** The card was read; its data. */
    void onDeviceReadingCardCompleteResponse(CardData cardData);

    /** Whether the contactless interface (NFC) is on. */
    void onContactlessInterfaceStatusResponse(boolean status);

    /** The applications the card offers, for the user to choose one. */
    void onDeviceApplicationSelectionResponse(List<CardAID> aidAppList);

    void onLogResponse(String log);
}
