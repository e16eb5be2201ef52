package i8;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fixed option lists for the profile pickers. Callers pick default positions by index (for
 * example age index 7 = 25 and 12 = 30, height index 17 = 167, weight index 26 = 56), so the
 * lists start at 18 years, 150 cm and 30 kg.
 */
public final class EducationOptions {

    private EducationOptions() {
    }

    /**
     * Each call returns a new mutable list, so callers may change it.
     */
    public static List<String> getEducationList() {
        return new ArrayList<>(Arrays.asList("初中及以下", "高中", "中专", "大专", "本科", "硕士", "博士"));
    }

    /** Ages 18 to 80. */
    public static List<String> getOptions() {
        // Index i is age 18 + i; moving the start shifts every default index callers use.
        return range(18, 80);
    }

    /** Heights 150 to 200 (cm). */
    public static List<String> heightOptions() {
        return range(150, 200);
    }

    /** Weights 30 to 150 (kg). */
    public static List<String> weightOptions() {
        return range(30, 150);
    }

    public static List<String> incomeOptions() {
        return new ArrayList<>(Arrays.asList("5万以下", "5-10万", "10-20万", "20-30万", "30-50万",
                "50-100万", "100万以上"));
    }

    public static List<String> livingSituationOptions() {
        return new ArrayList<>(Arrays.asList("与父母同住", "独自居住", "与朋友合住", "已购房", "租房"));
    }

    public static List<String> occupationOptions() {
        return new ArrayList<>(Arrays.asList("学生", "公务员", "事业单位", "教师", "医护人员", "企业职员",
                "销售", "技术/研发", "金融", "自由职业", "个体经营", "服务业", "其他"));
    }

    /**
     * Both ends are inclusive: range(18, 80) gives 63 entries, "18" to "80".
     */
    private static List<String> range(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            out.add(String.valueOf(i));
        }
        return out;
    }
}
