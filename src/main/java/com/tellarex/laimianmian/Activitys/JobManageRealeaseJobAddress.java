/*
 * Picks a province, city and district for a job address and saves it together with a street
 * address. onCreate finds the address field and requests the default address. initViews wires the
 * buttons, finds the three LoopView wheels and starts loadProvinces. Provinces, cities and
 * districts each come from the regionList endpoint with areaType "2", "3" and "4", and each
 * level's code-to-id map is filled by its callback. loadCities and loadDistricts take the code of
 * the level above, so the levels load in that order. submitAddress reads the selected wheel
 * positions back through the lists and maps and posts everything to saveJobAddress.
 */
package com.tellarex.laimianmian.Activitys;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.config.ApiUrls;
import com.tellarex.laimianmian.signal.AppPrefs;
import com.weigan.loopview.LoopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class JobManageRealeaseJobAddress extends SignalBaseActivity {
    /**
     * The lists hold the entries selected by wheel position, the text lists hold the labels shown,
     * and the maps turn each entry into the id that is sent. Each triple is recreated at the start
     * of its load.
     */
    ArrayList provinces;
    ArrayList cities;
    ArrayList districts;
    ArrayList provinceTexts;
    ArrayList cityTexts;
    ArrayList districtTexts;
    LoopView provinceView;
    LoopView cityView;
    LoopView districtView;
    Map provinceMap;
    Map cityMap;
    Map districtMap;
    EditText addressView;
    private ImageView backButton;
    private TextView saveButton;

    /**
     * Resets the city state before the request, so that the callback fills fresh collections
     * rather than appending to an earlier province's cities.
     */
    void loadCities(String provinceCode) {
        cities = new ArrayList();
        cityTexts = new ArrayList();
        cityMap = new HashMap();
        Map params=new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("areaId",provinceCode);
        // areaType "3" asks for the level below the province passed as areaId.
        params.put("areaType","3");
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.post().url(ApiUrls.regionList)
                .addParams("data", paramsJson)
                .build()
                .execute(new Area2Callback(this));
    }

    void loadDistricts(String cityCode) {
        // Clears the district state before requesting the districts of the given city.
        districtTexts = new ArrayList();
        districts = new ArrayList();
        districtMap = new HashMap();
        Map params=new HashMap();
        params.put("token",AppPrefs.getToken(this));
        params.put("areaId",cityCode);
        // areaType "4" is the district level, one step below the cities.
        params.put("areaType","4");
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.post().url(ApiUrls.regionList)
                .addParams("data", paramsJson)
                .build()
                .execute(new Area3Callback(this));
    }

    //初始化数据
    final void initViews(){
        backButton= (ImageView) findViewById(R.id.customAddress_backButton);
        backButton.setOnClickListener(new AddressBackClickListener(this));
        saveButton= (TextView) findViewById(R.id.customAddress_save);
        saveButton.setOnClickListener(new AddressSaveClickListener(this));
        provinceView = (LoopView) findViewById(R.id.customAddress_province);
        cityView = (LoopView) findViewById(R.id.customAddress_city);
        districtView = (LoopView) findViewById(R.id.customAddress_district);
        // The provinces are requested only after the wheels are found, so the callback can fill
        // them.
        loadProvinces();
    }

    //默认地址信息显示
    private void loadDefaultAddress() {
        Map params = new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("version", "" + AppPrefs.getVersionCode(this));
        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.post().url(ApiUrls.defaultJobAddress)
                .addParams("data", paramsJson)
                .build()
                .execute(new DefaultAddressCallback(this));
    }

    //提交地址
    final void submitAddress() {
        String address = addressView.getText().toString();
        if (address == null || address.equals("")) {
            Toast.makeText(this, "具体地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Map params = new HashMap();
        params.put("token", AppPrefs.getToken(this));
        params.put("jobId", AppPrefs.getJobId(this));
        params.put("companyId", AppPrefs.getComId(this));
        params.put("address", address);
        // Each wheel's selected index picks an entry from its list, and that entry is the key into
        // its map. For example, province wheel index 2 gives provinces.get(2), and provinceMap
        // returns the id that is sent as provinceId. All three lists must have loaded entries,
        // otherwise get throws for the index.
        Object selectedProvince = provinceMap.get(provinces.get(provinceView.getSelectedItem()));
        params.put("provinceId", selectedProvince);
        Object selectedCity = cityMap.get(cities.get(cityView.getSelectedItem()));
        params.put("cityId", selectedCity);
        Object selectedDistrict = districtMap.get(districts.get(districtView.getSelectedItem()));
        // The district id is sent under the key "areaId".
        params.put("areaId", selectedDistrict);
        params.put("version", "" + AppPrefs.getVersionCode(this));

        String paramsJson = new Gson().toJson(params);

        OkHttpUtils.post().url(ApiUrls.saveJobAddress)
                .addParams("data", paramsJson)
                .build()
                .execute(new SaveAddressCallback(this,address));
    }

    private void loadProvinces() {
        provinceTexts = new ArrayList();
        provinces = new ArrayList();
        provinceMap = new HashMap();
        Map params=new HashMap();
        params.put("token", AppPrefs.getToken(this));
        // areaId "1" with areaType "2" requests the top level, the provinces.
        params.put("areaId","1");
        params.put("areaType","2");
        params.put("version", "" + AppPrefs.getVersionCode(this));

        String paramsJson = new Gson().toJson(params);
        OkHttpUtils.post().url(ApiUrls.regionList)
                .addParams("data", paramsJson)
                .build()
                .execute(new Area1Callback(this));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_address);
        addressView = (EditText) findViewById(R.id.editTextView_customAddress);

        // Only the default address is requested here; the region wheels are loaded when initViews
        // runs.
        loadDefaultAddress();
    }
}
