/*
 * Fixed list of fifteen regions, each with a display name, a dialling code and a flag, plus a
 * default region.
 */
package app.region;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class Regions {
    public static final List COUNTRIES;
    public static final Country DEFAULT_COUNTRY;

    static {
        // Dialling codes are not unique here: "+1" appears twice, so a code alone does not pick
        // out one entry.
        COUNTRIES = CollectionsKt.listOf(new Country[]{new Country("中国大陆", "+86", "🇨🇳"), new Country("香港", "+852", "🇭🇰"), new Country("澳门", "+853", "🇲🇴"), new Country("台湾", "+886", "🇨🇳"), new Country("美国", "+1", "🇺🇸"), new Country("英国", "+44", "🇬🇧"), new Country("日本", "+81", "🇯🇵"), new Country("韩国", "+82", "🇰🇷"), new Country("新加坡", "+65", "🇸🇬"), new Country("马来西亚", "+60", "🇲🇾"), new Country("泰国", "+66", "🇹🇭"), new Country("澳大利亚", "+61", "🇦🇺"), new Country("加拿大", "+1", "🇨🇦"), new Country("法国", "+33", "🇫🇷"), new Country("德国", "+49", "🇩🇪")});
        // The default is the first entry, the one with "+86".
        DEFAULT_COUNTRY = (Country) COUNTRIES.get(0);
    }

}
