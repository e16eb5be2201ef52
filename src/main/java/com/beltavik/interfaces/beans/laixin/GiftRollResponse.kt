package com.beltavik.interfaces.beans.laixin

/**
 * One entry of the gift roll (GET /api/v1/pub/system/gifts/popup and the "gift_roll_notification"
 * event). Callers only queue these and never read a field, so none is declared.
 */
class GiftRollResponse
