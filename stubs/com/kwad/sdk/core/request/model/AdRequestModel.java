// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.request.model.AdRequestModel (model its JSON adapters read and write):
// only the fields and nested types the adapters in com.kwad.sdk.core.b.a and com.kwad.sdk.core.json.adapter use.
package com.kwad.sdk.core.request.model;

import com.kwad.sdk.core.response.json.BaseJsonParse;

import org.json.JSONArray;

public class AdRequestModel extends BaseJsonParse {
    public String eighteenthText;
    public int eighthNumber;
    public String eighthText;
    public String eleventhText;
    public JSONArray entries;
    public String fifteenthText;
    public int fifthNumber;
    public String fifthText;
    public int firstNumber;
    public String firstText;
    public String fourteenthText;
    public int fourthNumber;
    public String fourthText;
    public String nineteenthText;
    public long ninthNumber;
    public String ninthText;
    public int secondNumber;
    public String secondText;
    public String seventeenthText;
    public int seventhNumber;
    public String seventhText;
    public String sixteenthText;
    public int sixthNumber;
    public String sixthText;
    public String tenthText;
    public int thirdNumber;
    public String thirdText;
    public String thirteenthText;
    public String twelfthText;
    public String twentiethText;
    public String twentyFirstText;
    public String twentySecondText;
    public String twentyThirdText;
}
