// Stand-in for the outside link handler called by adapter/MarketListAdapter (static, as it is called on a null reference).
package link.handler;

import app.log.Logger;

public final class LinkHandler {
    public static void handleLink(String link) { Logger.log(link); }
}
