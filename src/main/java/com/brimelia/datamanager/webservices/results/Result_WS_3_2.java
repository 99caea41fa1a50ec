/*
 * Extends Model_FeaturedNews_Detail rather than BasicWSResult, so one response object carries the
 * detail's fields plus two Gson-mapped lists: Model_FeaturedNews_Block items under JSON key
 * "array" and Model_FeaturedNewsRate items under "arrayRanking".
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.model.Model_FeaturedNews_Block;
import com.brimelia.datamanager.model.Model_FeaturedNews_Detail;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Result_WS_3_2 extends Model_FeaturedNews_Detail {

    @SerializedName("array")
    private ArrayList<Model_FeaturedNews_Block> array = new ArrayList<Model_FeaturedNews_Block>();

    /**
     * Mapped from its own key; both lists start empty and are set independently of each other.
     */
    @SerializedName("arrayRanking")
    private ArrayList<Model_FeaturedNewsRate> arrayRanking = new ArrayList<Model_FeaturedNewsRate>();

    public ArrayList<Model_FeaturedNewsRate> getArrayRanking() {
        return arrayRanking;
    }

    public void setArrayRanking(ArrayList<Model_FeaturedNewsRate> arrayRanking) {
        this.arrayRanking = arrayRanking;
    }

    public ArrayList<Model_FeaturedNews_Block> getArray() {
        return array;
    }

    public void setArray(ArrayList<Model_FeaturedNews_Block> array) {
        this.array = array;
    }

    @Override
    public String toString() {
        // Prints both list sizes, not their elements, after the detail model's own text.
        return "Result_WS_3_2{" +
                super.toString() +
                "arrayRanking=" + arrayRanking.size() +
                ", array=" + array.size() +
                "}";
    }
}
