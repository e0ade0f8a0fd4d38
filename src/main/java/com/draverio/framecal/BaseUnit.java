package com.draverio.framecal;

/**
 * One unit of UnitConvertManager's table: its category (units convert only within one),
 * the formats and the two formulas in x that take a value to the category's base unit and back.
 */
public class BaseUnit {

    int mCategory;
    String mId;
    String mDisplay_name;
    String mFormat;
    String mFrom_function;
    String mTo_function;
    String mAliases;

    BaseUnit(int category, String id, String displayName, String format,
             String fromFunction, String toFunction, String aliases) {
        mCategory = category;
        mId = id;
        mDisplay_name = displayName;
        mFormat = format;
        mFrom_function = fromFunction;
        mTo_function = toFunction;
        mAliases = aliases;
    }
}
