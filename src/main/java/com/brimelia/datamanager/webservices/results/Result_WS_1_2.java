/*
 * Holds one web-service response whose JSON key "array" Gson maps to a list of Model_Alert,
 * alongside whatever BasicWSResult itself carries.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_Alert;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

public class Result_WS_1_2 extends BasicWSResult
{
    @SerializedName("array")
    private ArrayList<Model_Alert> array = new ArrayList<Model_Alert>();

    public ArrayList<Model_Alert> getArray() {
        return array;
    }

    public void setArray(ArrayList<Model_Alert> array) {
        this.array = array;
    }

    @Override
    public String toString() {
        // Reports the list's size rather than its elements, placed after the base class's text.
        return "Result_WS_1_2{" +
                super.toString() +
                "array=" + array.size() +
                "}";
    }
}
