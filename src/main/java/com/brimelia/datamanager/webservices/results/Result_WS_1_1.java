/*
 * Holds one web-service response whose JSON key "array" Gson maps to a list of Model_Edition,
 * alongside whatever BasicWSResult itself carries.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_Edition;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

public class Result_WS_1_1 extends BasicWSResult
{
    @SerializedName("array")
    private ArrayList<Model_Edition> array = new ArrayList<Model_Edition>();

    public ArrayList<Model_Edition> getArray() {
        return array;
    }

    public void setArray(ArrayList<Model_Edition> array) {
        this.array = array;
    }

    @Override
    public String toString() {
        // Reports the list's size rather than its elements, placed after the base class's text.
        return "Result_WS_1_1{" +
                super.toString() +
                "array=" + array.size() +
                "}";
    }
}
