/*
 * Builds two lookup tables, indexed by enum ordinal, that turn NotificationType and
 * NotificationCategory constants into small fixed labels starting at 1. A switch can branch on
 * these labels without depending on the enums' declaration order.
 */
package app.ui.main;

import com.weather.react.data.model.NotificationCategory;
import com.weather.react.data.model.NotificationType;

public abstract class NotificationMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Sized to the enum's current constant count, so every ordinal has a slot; a constant not
        // listed below keeps 0, which no listed constant uses.
        int[] typeMapping = new int[NotificationType.values().length];
        // Each assignment is guarded on its own. If a named constant no longer exists at run time,
        // NoSuchFieldError is caught and only that entry stays 0, while the rest of the table
        // still fills.
        try {
            typeMapping[NotificationType.FRIEND_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // The label comes from position in this list, not from the ordinal: FRIEND_ACCEPTED
            // gets 2 wherever it sits in the enum.
            typeMapping[NotificationType.FRIEND_ACCEPTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.SPONSOR_BRAND_REVIEW.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.MEMBERSHIP_GIFT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.PROFILE_REVIEW.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.PHOTO_REVIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.MESSAGE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.MATCH.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.SYSTEM.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.MOMENT_COMMENT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[NotificationType.MOMENT_LIKE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = typeMapping;
        int[] categoryMapping = new int[NotificationCategory.values().length];
        try {
            categoryMapping[NotificationCategory.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[NotificationCategory.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[NotificationCategory.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMapping[NotificationCategory.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = categoryMapping;
    }
}
