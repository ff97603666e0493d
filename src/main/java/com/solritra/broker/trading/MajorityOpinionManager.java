/*
 * Keeps the latest majority-opinion record for each asset and passes changes on to listeners
 * registered for that asset. The constructor subscribes to the "majority_opinion" topic. Each
 * incoming record is compared with the stored one for its asset. A record is stored and sent to
 * that asset's listeners only when the asset has no stored record yet or the record differs.
 * getOpinion returns the stored record, or null before any has arrived.
 */
package com.solritra.broker.trading;

import com.solritra.broker.data.websockets.phoenix.eventlisteners.ActionListener;
import com.solritra.broker.data.websockets.phoenix.response.MajorityOpinionWebServiceData;
import com.solritra.broker.data.websockets.phoenix.topic.TopicType;
import com.solritra.broker.websockets.phoenix.PhoenixService;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class MajorityOpinionManager {
  /**
   * addListener creates these sets on first use, and they stay in the map even after
   * removeListener empties them.
   */
  private final ConcurrentHashMap<String, CopyOnWriteArraySet<MajorityOpinionListener>> listenersByAsset = new ConcurrentHashMap<>();
  private final HashMap<String, MajorityOpinionWebServiceData> opinionsByAsset = new HashMap<String, MajorityOpinionWebServiceData>();

  private final ActionListener<MajorityOpinionWebServiceData> majorityListener = new ActionListener<MajorityOpinionWebServiceData>("majority_opinion", TopicType.BIN) {


    @Override
    public void onAction(MajorityOpinionWebServiceData majorityOpinionWebServiceData) {
      MajorityOpinionWebServiceData opinion = opinionsByAsset.get(majorityOpinionWebServiceData.asset);
      // Example: if the stored record has put 60 and call 40, an update of 60/40 is dropped, while
      // 55/45 replaces it and notifies the listeners.
      if (opinion == null || majorityOpinionWebServiceData.put != opinion.put
          || majorityOpinionWebServiceData.call != opinion.call) {
        opinionsByAsset.put(majorityOpinionWebServiceData.asset, majorityOpinionWebServiceData);
        notifyListeners(majorityOpinionWebServiceData);
      }
    }
  };

  public MajorityOpinionManager(PhoenixService service) {
    service.registerListener(majorityListener);
  }

  public void removeListener(String asset, MajorityOpinionListener listener) {
    CopyOnWriteArraySet<MajorityOpinionListener> set = listenersByAsset.get(asset);
    if (set != null) {
      set.remove(listener);
    }
  }

  public void addListener(String asset, final MajorityOpinionListener listener) {
    CopyOnWriteArraySet<MajorityOpinionListener> set = listenersByAsset.get(asset);

    if (set == null) {
      set = new CopyOnWriteArraySet<>();
      // putIfAbsent settles a race between two first registrations: the thread that loses adopts
      // the set already stored, so neither listener is lost.
      CopyOnWriteArraySet<MajorityOpinionListener> prev = listenersByAsset.putIfAbsent(asset, set);

      if (prev != null) {
        set = prev;
      }

    }
    set.add(listener);
  }

  private void notifyListeners(MajorityOpinionWebServiceData opinion) {
    CopyOnWriteArraySet<MajorityOpinionListener> list = listenersByAsset.get(opinion.asset);
    if (list != null) {
      // The loop runs over a snapshot of the set, so a listener may add or remove listeners while
      // it is being notified.
      for (MajorityOpinionListener listener : list) {
        listener.onOpinion(opinion);
      }
    }
  }

  public MajorityOpinionWebServiceData getOpinion(String asset){
    return opinionsByAsset.get(asset);
  }

  public interface MajorityOpinionListener {
    void onOpinion(MajorityOpinionWebServiceData opinion);
  }
}
