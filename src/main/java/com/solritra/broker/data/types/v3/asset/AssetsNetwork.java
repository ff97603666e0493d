package com.solritra.broker.data.types.v3.asset;

import com.solritra.broker.data.BaseResponse;

import java.util.List;

public class AssetsNetwork extends BaseResponse.BaseData {

    /**
     * Assets carried in this response body, one entry per asset.
     */
    public List<AssetNetwork> assets;

}
