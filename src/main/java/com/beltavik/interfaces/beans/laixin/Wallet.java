/*
 * Immutable snapshot of balances and income totals. All fields are floats, set once by the
 * constructor and only read through getters.
 */
package com.beltavik.interfaces.beans.laixin;

public final class Wallet {
    /**
     * Stored as float, so fractional amounts are allowed, but values past about seven significant
     * digits lose precision.
     */
    private final float crystalCount;
    private final float diamondCount;
    private final float hasBeenWithdrawn;
    private final float commissionBonus;
    private final float chatIncome;
    private final float giftIncome;
    /**
     * Stored apart from crystalCount; nothing here derives or checks one against the other.
     */
    private final float todayCrystalCount;

    /**
     * Arguments are assigned in field order. Swapping two adjacent floats still compiles, so
     * callers must keep this exact order.
     */
    public Wallet(float crystalCount, float diamondCount, float hasBeenWithdrawn, float commissionBonus, float chatIncome, float giftIncome, float todayCrystalCount) {
        this.crystalCount = crystalCount;
        this.diamondCount = diamondCount;
        this.hasBeenWithdrawn = hasBeenWithdrawn;
        this.commissionBonus = commissionBonus;
        this.chatIncome = chatIncome;
        this.giftIncome = giftIncome;
        this.todayCrystalCount = todayCrystalCount;
    }

    public final float getChatIncome() {
        return this.chatIncome;
    }

    public final float getCommissionBonus() {
        return this.commissionBonus;
    }

    public final float getCrystalCount() {
        return this.crystalCount;
    }

    public final float getDiamondCount() {
        return this.diamondCount;
    }

    public final float getGiftIncome() {
        return this.giftIncome;
    }

    public final float getHasBeenWithdrawn() {
        return this.hasBeenWithdrawn;
    }

    public final float getTodayCrystalCount() {
        return this.todayCrystalCount;
    }
}
