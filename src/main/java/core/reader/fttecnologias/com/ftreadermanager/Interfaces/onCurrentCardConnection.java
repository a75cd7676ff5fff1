package core.reader.fttecnologias.com.ftreadermanager.Interfaces;

/**
 * Listener handed to NfcAdapterUtils.WaitForCardTap for the card that is being tapped. The tap
 * callback keeps it, and the tapped card itself goes to EMVTerminal.
 */
public interface onCurrentCardConnection {
}
