/*
 * Serializable profile record made of flags, int codes and string attributes. Every string field
 * starts as an empty string rather than null. Only avatar and height have setters and are marked
 * nullable. All other fields have getters only, so this class's own methods never change their
 * defaults.
 */
package com.beltavik.interfaces.beans.laixin;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProfileBean implements Serializable {
    private boolean has_car;
    private boolean has_house;
    private boolean is_accept_date;
    /**
     * Both int codes default to 0, and this class gives no mapping for their values.
     */
    private int marital_status;
    private int sex;
    @NotNull
    private String id = "";
    @Nullable
    private String avatar = "";
    @NotNull
    private String user_id = "";
    @NotNull
    private String description = "";
    @NotNull
    private String birthday = "";
    @NotNull
    private String constellation = "";
    @NotNull
    private String hometown = "";
    @NotNull
    private String occupation = "";
    /**
     * Kept as a string, not a number. Unlike weight, it can become null through setHeight.
     */
    @Nullable
    private String height = "";
    @NotNull
    private String weight = "";
    /**
     * A plain string that is not derived from birthday; the two fields are independent.
     */
    @NotNull
    private String age = "";
    @NotNull
    private String income = "";
    @NotNull
    private String living_situation = "";

    @NotNull
    public final String getAge() {
        return this.age;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @NotNull
    public final String getBirthday() {
        return this.birthday;
    }

    @NotNull
    public final String getConstellation() {
        return this.constellation;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    public final boolean getHas_car() {
        return this.has_car;
    }

    public final boolean getHas_house() {
        return this.has_house;
    }

    @Nullable
    public final String getHeight() {
        return this.height;
    }

    @NotNull
    public final String getHometown() {
        return this.hometown;
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getIncome() {
        return this.income;
    }

    @NotNull
    public final String getLiving_situation() {
        return this.living_situation;
    }

    public final int getMarital_status() {
        return this.marital_status;
    }

    @NotNull
    public final String getOccupation() {
        return this.occupation;
    }

    public final int getSex() {
        return this.sex;
    }

    @NotNull
    public final String getUser_id() {
        return this.user_id;
    }

    @NotNull
    public final String getWeight() {
        return this.weight;
    }

    /**
     * Named without the get prefix, unlike getHas_car and getHas_house, so bean tools that look
     * for getX or isX may map it differently.
     */
    public final boolean is_accept_date() {
        return this.is_accept_date;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setHeight(@Nullable String height) {
        this.height = height;
    }
}
