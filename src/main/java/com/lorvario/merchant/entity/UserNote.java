/*
 * Holds one note left for a store: its id, text, author and time.
 */
package com.lorvario.merchant.entity;

public class UserNote {


    /**
     * id : 53c2e070-7bdd-4b4e-9473-dcbf2fc71139
     * storeId : 1
     * note : 12345
     * noteTime : 1509358743000
     * notePeople : 1
     */

    public String id;
    public String storeId;
    public String note;
    /**
     * noteTime is kept as text, so callers must parse it before comparing times.
     */
    public String noteTime;
    public String notePeople;

}
