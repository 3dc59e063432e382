package com.velvario.wherecollect.util;

/**
 * EventBus messages between screens. None carries data: each says what changed, and the
 * subscriber reloads or reads the shared state itself.
 */
public class EventBusMsg {
    /** A device was picked (MainActivity.device_id is set): the home screen shows it. */
    public static class SelectHomeTab {
    }

    /** The goods of an inventory list changed: InventoryGoodsActivity reloads on its next resume. */
    public static class InvenGoodsRefresh {
    }

    /** Inventory lists changed: InventoryListActivity reloads on its next resume. */
    public static class InvenListRefresh {
    }

    /** Objects left or came back from the recycle bin: screens showing objects reload. */
    public static class RefreshLookFragment {
    }
}
