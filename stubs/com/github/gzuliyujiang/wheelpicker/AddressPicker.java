// Stand-in for AndroidPicker WheelPicker (com.github.gzu-liyujiang.AndroidPicker), not served by any registry: a small working replacement written from this app's calls.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / county wheels over a small built-in list. Address mode 0 shows all three,
 * 1 province and city, 2 city and county.
 */
public class AddressPicker extends LinkagePicker {
    private int addressMode;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
        setLinkageProvider(new AddressProvider());
        setOnLinkagePickedListener((first, second, third) -> {
            if (onAddressPickedListener == null) {
                return;
            }
            AddressData.Node p = (AddressData.Node) first, c = (AddressData.Node) second, a = (AddressData.Node) third;
            onAddressPickedListener.onAddressPicked(new ProvinceEntity(p != null ? p.name : ""),
                    new CityEntity(c != null ? c.name : ""), new CountyEntity(a != null ? a.name : ""));
        });
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    private final class AddressProvider implements LinkageProvider {
        @Override
        public boolean firstLevelVisible() {
            return addressMode != 2;
        }

        @Override
        public boolean thirdLevelVisible() {
            return addressMode != 1;
        }

        @Override
        public List<?> provideFirstData() {
            return AddressData.provinces();
        }

        @Override
        public List<?> linkageSecondData(int firstIndex) {
            List<AddressData.Node> p = AddressData.provinces();
            return firstIndex < p.size() ? p.get(firstIndex).children : new ArrayList<>();
        }

        @Override
        public List<?> linkageThirdData(int firstIndex, int secondIndex) {
            List<?> cities = linkageSecondData(firstIndex);
            return secondIndex < cities.size() ? ((AddressData.Node) cities.get(secondIndex)).children : new ArrayList<>();
        }

        /**
         * Every find method here returns 0, so the wheels always open on the first province, city
         * and county. The library's provider instead looks the given default value up in its
         * lists.
         */
        @Override
        public int findFirstIndex(Object firstValue) {
            return 0;
        }

        @Override
        public int findSecondIndex(int firstIndex, Object secondValue) {
            return 0;
        }

        @Override
        public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
            return 0;
        }
    }
}
