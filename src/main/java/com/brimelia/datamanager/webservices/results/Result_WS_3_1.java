/*
 * Holds one web-service response whose JSON key "array" Gson maps to a list of Model_FeaturedNews,
 * alongside whatever BasicWSResult itself carries.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

public class Result_WS_3_1 extends BasicWSResult
{
    @SerializedName("array")
    private ArrayList<Model_FeaturedNews> array = new ArrayList<Model_FeaturedNews>();

    public ArrayList<Model_FeaturedNews> getArray() {
        return array;
    }

    public void setArray(ArrayList<Model_FeaturedNews> array) {
        this.array = array;
    }

    @Override
    public String toString() {
        // Unlike the sibling results that print only a count, this appends the whole list, so each
        // element's own toString appears.
        return "Result_WS_3_1{" +
                super.toString() +
                "array=" + array+
                "}";
    }
}
