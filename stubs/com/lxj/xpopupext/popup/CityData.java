// Stand-in for XPopupExt (com.lxj:xpopupext), not served by any registry: a small working replacement written from this app's calls.
package com.lxj.xpopupext.popup;

import java.util.ArrayList;
import java.util.List;

/** A small built-in list of provinces, their cities and districts (not the full national list). */
final class CityData {
    private static final String DATA =
            "北京市:北京市(东城区,西城区,朝阳区,海淀区,丰台区);"
            + "天津市:天津市(和平区,河西区,南开区,滨海新区);"
            + "上海市:上海市(黄浦区,徐汇区,静安区,浦东新区);"
            + "重庆市:重庆市(渝中区,江北区,沙坪坝区,渝北区);"
            + "广东省:广州市(越秀区,天河区,海珠区,白云区),深圳市(福田区,罗湖区,南山区,宝安区),东莞市(莞城街道,南城街道,东城街道);"
            + "浙江省:杭州市(上城区,西湖区,滨江区,余杭区),宁波市(海曙区,江北区,鄞州区),温州市(鹿城区,龙湾区,瓯海区);"
            + "江苏省:南京市(玄武区,秦淮区,鼓楼区,江宁区),苏州市(姑苏区,吴中区,相城区,虎丘区),无锡市(梁溪区,滨湖区,新吴区);"
            + "四川省:成都市(锦江区,青羊区,武侯区,成华区),绵阳市(涪城区,游仙区);"
            + "湖北省:武汉市(江岸区,江汉区,武昌区,洪山区),宜昌市(西陵区,伍家岗区);"
            + "湖南省:长沙市(芙蓉区,天心区,岳麓区,开福区),株洲市(荷塘区,芦淞区,天元区);"
            + "山东省:济南市(历下区,市中区,槐荫区),青岛市(市南区,市北区,崂山区);"
            + "河南省:郑州市(中原区,二七区,金水区),洛阳市(老城区,西工区,洛龙区);"
            + "福建省:福州市(鼓楼区,台江区,仓山区),厦门市(思明区,湖里区,集美区);"
            + "陕西省:西安市(新城区,碑林区,莲湖区,雁塔区)";

    static final class Node {
        final String name;
        final List<Node> children = new ArrayList<>();

        Node(String name) {
            this.name = name;
        }
    }

    private static List<Node> provinces;

    private CityData() {
    }

    static synchronized List<Node> provinces() {
        if (provinces == null) {
            provinces = new ArrayList<>();
            for (String p : DATA.split(";")) {
                String[] parts = p.split(":", 2);
                Node province = new Node(parts[0]);
                for (String c : parts[1].split("\\),")) {
                    String city = c.endsWith(")") ? c.substring(0, c.length() - 1) : c;
                    int open = city.indexOf('(');
                    Node cityNode = new Node(city.substring(0, open));
                    for (String a : city.substring(open + 1).split(",")) {
                        cityNode.children.add(new Node(a));
                    }
                    province.children.add(cityNode);
                }
                provinces.add(province);
            }
        }
        return provinces;
    }
}
