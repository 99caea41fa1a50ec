/*
 * Holds one web-service response whose JSON key "arrayRanking" Gson maps to a list of
 * Model_FeaturedNewsRate, alongside BasicWSResult's fields.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

public class Result_WS_3_6 extends BasicWSResult
{
    @SerializedName("arrayRanking")
    private ArrayList<Model_FeaturedNewsRate> arrayRanking = new ArrayList<Model_FeaturedNewsRate>();

    /**
     * Despite the accessor's name, this returns the ranking list; the class has no other list
     * field.
     */
    public ArrayList<Model_FeaturedNewsRate> getArray() {
        return arrayRanking;
    }

    public void setArray(ArrayList<Model_FeaturedNewsRate> _arrayRanking) {
        this.arrayRanking = _arrayRanking;
    }

    @Override
    public String toString() {
        // Appends every rating element rather than just a count.
        return "Result_WS_3_6{" +
                super.toString() +
                "arrayRanking=" + arrayRanking +
                "}";
    }
}
