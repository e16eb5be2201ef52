/*
 * Adds no members to the base view contract and only gives implementers a distinct type.
 */
package com.beltavik.interfaces.base;

public interface ISettingActivity extends IBaseView {
}
