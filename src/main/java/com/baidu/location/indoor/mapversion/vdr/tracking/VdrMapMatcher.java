/*
 * Scores a GNSS fix against ten loaded decision trees, using satellite positions predicted from
 * stored orbital element text. refreshSatellites turns the config text into visible satellites for
 * one place and time. matchLocation filters raw measurements against those satellites, builds an
 * 11- or 22-value feature vector depending on mode, normalizes it with the reference pairs and
 * lets each tree vote. loadFile must fill the trees first. refreshSatellites must succeed within
 * two minutes and 0.05 degrees of the fix, or matchLocation returns -1.
 */
package com.baidu.location.indoor.mapversion.vdr.tracking;

import android.content.SharedPreferences;
import android.location.Location;

import com.baidu.location.core.PrefsStore;
import com.baidu.location.util.BlobCodec;
import com.baidu.location.indoor.mapversion.vdr.LocationConfig;
import com.baidu.location.indoor.mapversion.walknavi.WalkNaviConfig;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class VdrMapMatcher {
  /**
   * Created lazily by getInstance; ConfigFetcher pushes fresh config into this instance.
   */
  private static VdrMapMatcher instance;
  private static  Object lock = new Object();

  private SharedPreferences prefs = null;
  /**
   * Config written by ConfigFetcher; data uses "##" where refreshSatellites needs line breaks, and
   * updateTime is in milliseconds.
   */
  private String data=null;
  private int errorCode=-1;
  private long updateTime=0;
  private String md5=null;

  /**
   * Parallel lists filled by refreshSatellites: entry k of each describes one predicted visible
   * satellite, with angles in degrees.
   */
  private ArrayList<Integer> satelliteIds= new ArrayList<>();
  private ArrayList<Double> azimuths=new ArrayList<>();
  private ArrayList<Double> elevations=new ArrayList<>();

  /**
   * Time and position of the last successful refreshSatellites, used by hasMovedSignificantly.
   */
  private long lastFixTime=0;
  private double lastLatitude=0;
  private double lastLongitude=0;

  /**
   * Smoothed history; zero means none yet, and resetState sets all of these back to zero.
   */
  private float accuracyFast=0;
  private float accuracySlow=0;
  private float meanFast=0;
  private float meanSlow=0;
  private float medianFast=0;
  private float medianSlow=0;
  private String filePath="";
  /**
   * 0 selects the 11-feature layout with accuracy terms, 1 selects the 22-feature layout with SNR
   * smoothing and quadrant ratios.
   */
  private int mode=0;

  /**
   * Maps tree id 0..9 to node id to node: [left child, right child, feature index, threshold] for
   * a split, [class] for a leaf.
   */
  HashMap<Integer,HashMap<Integer,double[]>> fingerprintTable=new HashMap<Integer, HashMap<Integer, double[]>>();
  /**
   * One [offset, divisor] pair per feature.
   */
  ArrayList<Double[]> referencePoints=new ArrayList<>();
  private float ratioSmoothed = (float) 0;

  /**
   * Reads the keys that ConfigFetcher writes; with nothing stored, errorCode stays -1, so
   * refreshSatellites requests config.
   */
  public VdrMapMatcher(){
    if(this.prefs==null){
      this.prefs= PrefsStore.getInstance().getPrefs();
    }

    if(this.prefs !=null){
      this.data=this.prefs.getString("data","");
      this.errorCode=this.prefs.getInt("error",-1);
      this.md5=this.prefs.getString("md5","");
      this.updateTime=this.prefs.getLong("time",0);
    }
  }

  /**
   * Keeps factor of the stored value cur and adds (1 - factor) of the new value prev; when
   * BlobCodec.nearlyEqual treats cur as zero, prev is used unchanged. Example: cur 10, prev 20,
   * factor 0.8 gives 8 + 4 = 12.
   */
  private float smoothValue(float cur, float prev, float factor){
    if(BlobCodec.nearlyEqual(cur,0f)){
      return prev;
    }
    return cur * factor + (1f-factor) * prev;
  }

  /**
   * A zero divisor gives 1, so a quadrant with no predicted satellites yields 1.
   */
  private float safeRatio(float num, float den){
    if(den>0f){
      return num/den;
    }
    return 1f;
  }

  /**
   * Buckets degrees in 90-degree steps, with 360 itself in quadrant 3; values below 0 or above 360
   * give -1. Example: 135 gives 1.
   */
  private int quadrantOf(Double azimuth){
    if (azimuth >= 0.0 && azimuth < 90.0) {
      return 0;
    } else if (azimuth >= 90.0 && azimuth < 180.0) {
      return 1;
    } else if (azimuth >= 180.0 && azimuth < 270.0) {
      return 2;
    } else if (azimuth >= 270.0 && azimuth <= 360.0) {
      return 3;
    }
    return -1;
  }
  /**
   * Writes (feature - offset) / divisor for each feature and returns 0. Returns 1, adding nothing,
   * when no pairs are loaded or the pair count differs from the feature count. Example: feature 40
   * with pair [30, 5] gives 2.
   */
  private int normalizeSignals(ArrayList<Float> featureArray,ArrayList<Float> dimResults)
  {
    if(referencePoints==null||referencePoints.size()==0){
      return 1;
    }

    //根据参考组进行归一化
    int dimNum=referencePoints.size();

    int j;
    if (dimNum!=featureArray.size()){
      return 1;
    }

    for(j=0;j<dimNum;j++)
    {
      float tmp=(float) ((float)(featureArray.get(j)-referencePoints.get(j)[0])/referencePoints.get(j)[1]);
      dimResults.add(tmp);
    }
    return 0;
  }

  /**
   * Returns 0 after appending the features, or 1 on any failed check below. Every check runs
   * before any smoothed field changes. location is read as [reference altitude, altitude divisor].
   */
  private int computeFeatures(ArrayList<Integer> filterSvids,ArrayList<Float> azimuthArray,
                              ArrayList<Float> elevationArray,ArrayList<Float> snrArray,
                              double[] location,Location loc,ArrayList<Float> featureArray) {
    if(hasMovedSignificantly(loc.getTime(), loc.getLatitude(), loc.getLongitude())){
      return 1;
    }
    if(location==null||location.length!=2||location[0]>9999){
      return 1;
    }

    float numSat=azimuthArray.size();
    // All four lists are read by one shared index, so they must be non-empty and of equal length.
    if(numSat<=0||elevationArray.size()!=numSat||filterSvids.size()!=numSat||snrArray.size()!=numSat){
      return 1;
    }

    int numSvs=this.azimuths.size();
    if(numSvs==0){
      return 1;
    }

    // Current accuracy plus two histories that keep 0.95 and 0.8 of their old value.
    if(mode==0) {
      float cuAccuracy = loc.getAccuracy();
      this.accuracyFast=smoothValue(this.accuracyFast,cuAccuracy,0.95f);
      this.accuracySlow=smoothValue(this.accuracySlow,cuAccuracy,0.8f);

      featureArray.add(cuAccuracy);
      featureArray.add(this.accuracyFast);
      featureArray.add(this.accuracySlow);
    }
    double altDiff;
    // Altitude gap scaled by location[1], or left unscaled when that is zero. Example: altitude 50
    // with location {30, 4} gives 5.
    if(location[1]!=0.0) {
      altDiff = Math.abs(loc.getAltitude()-location[0])/location[1];
    } else {
      altDiff = Math.abs(loc.getAltitude()-location[0])/1.0;
    }

    featureArray.add((float) altDiff);

    float snrMean=0;
    int i;
    for (i=0;i<numSat;i++){
      snrMean=snrMean+snrArray.get(i);
    }
    snrMean=snrMean/numSat;
    // Sorts in place, so from here on snrArray is in ascending order, not measurement order.
    // Indices truncate: with 7 satellites the median is index 3, P90 index 6 and P10 index 0.
    Collections.sort(snrArray);
    float snrMedian=snrArray.get((int) (numSat / 2F));
    float snrP90=snrArray.get((int) (numSat * 0.9));
    float snrP10=snrArray.get((int) (numSat * 0.10));

    featureArray.add(snrMean);
    featureArray.add(snrMedian);
    featureArray.add(snrP90);
    featureArray.add(snrP10);

    float snrP80=0f;
    float snrP20=0f;
    float[] satelliteIdCount;
    float [] guideQuadrants;

    // In mode 0 the quadrant counters stay null, which skips the quadrant counting in both loops
    // below.
    if (mode==1){
      snrP80=snrArray.get((int) (numSat * 0.8));
      snrP20=snrArray.get((int) (numSat * 0.20));

      this.meanFast=smoothValue(this.meanFast,snrMean,0.95f);
      this.meanSlow=smoothValue(this.meanSlow,snrMean,0.8f);
      this.medianFast=smoothValue(this.medianFast,snrMedian,0.95f);
      this.medianSlow=smoothValue(this.medianSlow,snrMedian,0.8f);
      guideQuadrants=new float[]{0f, 0f, 0f, 0f};
      satelliteIdCount=new float[]{0f, 0f, 0f, 0f};
    } else {
      guideQuadrants=null;
      satelliteIdCount=null;
    }


    float totalDetected=0f;
    float satCountMediumLowEle=0f;
    // Counts observed satellites per quadrant, those with SNR of at least 28, and those of them at
    // 60 degrees elevation or lower.
    for (i=0;i<numSat;i++){
      if(satelliteIdCount!=null){
        int quadIdx=this.quadrantOf(azimuthArray.get(i).doubleValue());
        if(quadIdx>=0&&quadIdx<satelliteIdCount.length){
          satelliteIdCount[quadIdx]+=1;
        }
      }

      if (snrArray.get(i)>=28){
        if (elevationArray.get(i)<=60){
          satCountMediumLowEle+=1;
        }
        totalDetected+=1;
      }
    }

    float satCountMediumHighEle=0f;
    // Same counts over the predicted satellites.
    for (i=0;i<numSvs;i++){
      if(guideQuadrants!=null){
        int quadIdx=this.quadrantOf(this.azimuths.get(i));
        if(quadIdx>=0&&quadIdx<guideQuadrants.length){
          guideQuadrants[quadIdx]+=1;
        }
      }

      if(this.elevations.get(i)<=60){
        satCountMediumHighEle+=1;
      }
    }


    // Ratios against the predictions. Example: 6 observed of 8 predicted gives 0.75, and 4 strong
    // of 8 gives 0.5.
    float satCountDiff=numSat / ((float) numSvs);
    float ratioG=totalDetected/ ((float) numSvs);
    float p95SNR=satCountMediumLowEle / satCountMediumHighEle;
    featureArray.add(satCountDiff);
    featureArray.add(ratioG);
    featureArray.add(p95SNR);

    if (mode==1){
      featureArray.add(snrP80);
      featureArray.add(snrP20);

      featureArray.add(this.meanFast);
      featureArray.add(this.meanSlow);
      featureArray.add(this.medianFast);
      featureArray.add(this.medianSlow);
      // Observed over predicted per quadrant, then each quadrant's share of the observed
      // satellites: eight values in all.
      for(i=0;i<guideQuadrants.length;i++){
        featureArray.add(this.safeRatio(satelliteIdCount[i],guideQuadrants[i]));
      }

      for(i=0;i<satelliteIdCount.length;i++){
        featureArray.add(this.safeRatio(satelliteIdCount[i],numSat));
      }
    }
    return 0;
  }

  public static VdrMapMatcher getInstance(){
    synchronized (lock) {
      if (null == instance) {
        instance= new VdrMapMatcher();
      }

    }
    return instance;
  }


  /**
   * Needs 11 features in mode 0, 22 in mode 1, and exactly ten trees, else returns -1. Mode 0: 3
   * accuracy, 1 altitude, 4 SNR, 3 ratios. Mode 1 drops the accuracy values and adds 2
   * percentiles, 4 smoothed values and 8 quadrant values.
   */
  private float computeMatchScore(ArrayList<Float> dims){
    if (mode==0){
      if(dims.size()!=11){
        return -1f;
      }
    } else if (mode==1) {
      if (dims.size() != 22) {
        return -1f;
      }
    }

    if(fingerprintTable.size()!=10){
      return -1f;
    }

    float[] stats={0f,0f};
    // Trees are looked up by ids 0..9. The first missing or empty tree ends voting, but the ratio
    // below still divides by ten.
    for(int treeID=0;treeID<this.fingerprintTable.size();treeID++){
      HashMap<Integer, double[]> finalTree=this.fingerprintTable.get(treeID);
      if(finalTree==null||finalTree.size()==0){
        break;
      }

      int node=0;
      // Starts at node 0. A split goes to child [0] when feature [2] is at most threshold [3], and
      // to child [1] otherwise. A leaf adds one vote to its class. A missing node ends the walk
      // without a vote.
      while (true){
        if(finalTree.containsKey(node)&&finalTree.get(node)!=null&&
                finalTree.get(node).length!=1)
        {
          int featurelabel=(int)finalTree.get(node)[2];
          double threshold=finalTree.get(node)[3];
          if (((double)dims.get(featurelabel)<=threshold)){
            node=(int)finalTree.get(node)[0];
          } else {
            node=(int)finalTree.get(node)[1];
          }
        } else {
          if(finalTree.containsKey(node)&&finalTree.get(node)!=null&&
                  finalTree.get(node).length==1) {
            int finalResult = (int) finalTree.get(node)[0];
            stats[finalResult]+=1;
          }
          break;
        }
      }

    }

    // Share of trees voting class 1, e.g. 7 of 10 gives 0.7. In mode 1 it is blended into
    // ratioSmoothed, keeping 0.95 of the old value: old 0.5 with new 0.9 gives 0.52.
    float matchRatio0=stats[1]/((float) (this.fingerprintTable.size()));
    float smoothed;
    if(mode==1){
      this.ratioSmoothed=smoothValue(this.ratioSmoothed,matchRatio0,0.95f);
      smoothed=this.ratioSmoothed;
    } else {
      smoothed=matchRatio0;
    }
    return smoothed;
  }

  /**
   * Without this, history from a previous file would carry into new features.
   */
  private void resetState(){
    this.fingerprintTable.clear();
    this.referencePoints.clear();
    this.ratioSmoothed=(float) 0;
    this.accuracyFast=0;
    this.accuracySlow=0;
    this.meanFast=0;
    this.meanSlow=0;
    this.medianFast=0;
    this.medianSlow=0;
  }

  /**
   * Lines are space-separated. A first token containing -1 carries x,y reference pairs. A first
   * token containing -2, with ten counts, gives the node count per tree. Lines of four or one
   * tokens are nodes, filed in order by node id and tree id. Returns 0 only when ten trees result.
   */
  private int loadFingerprints(){
    if(this.filePath==null||this.filePath.length()==0){
      return 1;
    }

    File file = new File(this.filePath);
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      String line=null;
      int treeid=0;
      int nodeid=0;
      // Counts must come before node lines: while a tree's count is zero, each node line closes
      // its own tree.
      int[] treenodes=new int[10];
      while ((line = reader.readLine()) != null) {
        String[] tmpSplit=line.split(" ");
        if(tmpSplit[0].contains("-1")){
          int splitLen=tmpSplit.length;
          for(int m=1;m<splitLen;m++){
            String[] tmpRes=tmpSplit[m].split(",");
            if(tmpRes.length==2){
              double x=Double.valueOf(tmpRes[0]);
              double y=Double.valueOf(tmpRes[1]);
              Double[] tmpdouble={x,y};
              this.referencePoints.add(tmpdouble);
            }
          }
          continue;
        } else if(tmpSplit[0].contains("-2")&&tmpSplit.length==11){
          for (int m=1;m<tmpSplit.length;m++){
            int tmp_num=Integer.valueOf(tmpSplit[m]);
            treenodes[m-1]=tmp_num;
          }
          continue;
        }else if (tmpSplit.length==4 || tmpSplit.length==1){
          double[] res;
          if(tmpSplit.length==4){
            res=new double[]{0.0, 0.0, 0.0, 0.0};
          } else {
            res=new double[]{0.0};
          }
          for (int m=0;m<tmpSplit.length;m++){
            res[m]=Double.valueOf(tmpSplit[m]);
          }

          if (res.length==4){
            // The file stores thresholds times 10000, so 2800 becomes 0.28.
            res[3]=res[3]/10000.0;
          }

          if(treeid>=0||treeid<10){
            if (this.fingerprintTable.containsKey(treeid)){
              this.fingerprintTable.get(treeid).put(nodeid,res);
            } else {
              HashMap<Integer, double[]> tmpmap = new HashMap<>();
              tmpmap.put(nodeid, res);
              this.fingerprintTable.put(treeid, tmpmap);
            }
          }

          // Example: with treenodes[0] = 3, three lines fill nodes 0, 1 and 2 of tree 0, and the
          // next line starts tree 1.
          if(nodeid<treenodes[treeid]-1){
            nodeid++;
          } else {
            nodeid=0;
            treeid++;
          }
        }
      }
      reader.close();
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (this.fingerprintTable.size()==10){
      return 0;
    } else {
      return 1;
    }

  }

  /**
   * Subtracts the configured offset only when the value exceeds it. Example: with offset 2, input
   * 5 gives 3 and input 1 stays 1.
   */
  public float correctOffset(float offset){
    if (offset>WalkNaviConfig.getInstance().offset){
      offset=offset-WalkNaviConfig.getInstance().offset;
    }
    return offset;
  }

  /**
   * Returns the tree score in 0..1, or -1 when the trees are missing, no measurements are given,
   * or features cannot be built or normalized.
   */
  public float matchLocation(Location loc,ArrayList<ArrayList<Float>> gnssMeas,double[] location){

    if (this.fingerprintTable.size()!=10){
      return -1.0f;
    }

    if (gnssMeas==null||gnssMeas.size()==0){
      return -1.0f;
    }

    float cno;
    int svid;
    ArrayList<Integer> filterSvids=new ArrayList<Integer>();
    ArrayList<Float> azimuthArray=new ArrayList<Float>();
    ArrayList<Float> elevationArray=new ArrayList<Float>();
    ArrayList<Float> snrArray=new ArrayList<Float>();

    // Each entry is [azimuth, elevation, C/N0, status, svid]. An entry is kept only when svid is
    // at most 32, status is 1 and the satellite is among the predicted ones. Null or empty entries
    // are skipped.
    for (ArrayList<Float> arr:gnssMeas){
      if(arr==null||arr.size()<=0){
        continue;
      }
      cno=Float.valueOf(arr.get(2));
      svid=Integer.valueOf((int)arr.get(4).floatValue());
      int  pseudo_status=Integer.valueOf((int)arr.get(3).floatValue());
      if(svid<=32&&pseudo_status==1&&this.satelliteIds.indexOf(svid)!=-1){
        azimuthArray.add(arr.get(0));
        elevationArray.add(arr.get(1));
        filterSvids.add(svid);
        snrArray.add(cno);
      }
    }

    ArrayList<Float> featureArray=new ArrayList<Float>();
    int ret=this.computeFeatures(filterSvids,azimuthArray,elevationArray,snrArray,location,loc,featureArray);

    ArrayList<Float> dims=new ArrayList<>();
    if(ret==0){
      ret=this.normalizeSignals(featureArray,dims);
    } else {
      ret=1;
    }

    if(ret==0){
      return this.computeMatchScore(dims);
    } else {
      return -1.0f;
    }
  }


  /**
   * Mode is set before any features are built, and old trees are cleared before loading. Success
   * shows only through the ten-tree check in matchLocation.
   */
  public void loadFile(String filePath,int mode){
    //加载Forrest
    this.filePath=filePath;
    this.mode=mode;
    this.resetState();
    this.loadFingerprints();
  }

  /**
   * Changes memory only; ConfigFetcher persists the same values.
   */
  public void updateConfig(String data,int errorCode,String md5,long updateTime){
    this.data=data;
    this.errorCode=errorCode;
    this.md5=md5;
    this.updateTime=updateTime;
  }

  /**
   * True when time differs by more than 120000 ms or latitude or longitude by more than 0.05
   * degrees. Before any successful refresh, stored time 0 makes this true.
   */
  public boolean hasMovedSignificantly(Long timestampMillis, double latitude, double longitude) {
    if (Math.abs(timestampMillis-this.lastFixTime)>120000){
      return true;
    }

    if (Math.abs(latitude-this.lastLatitude)>0.05){
      return true;
    }

    if (Math.abs(longitude-this.lastLongitude)>0.05){
      return true;
    }

    return false;
  }

  /**
   * Predictions are cleared first, so every false return leaves none. A nonzero error, or config
   * older than 86,400,000 ms (one day), requests config instead.
   */
  public boolean refreshSatellites(Long timestampMillis, double latitude, double longitude, float altitude){
    satelliteIds.clear();
    azimuths.clear();
    this.elevations.clear();
    Date currentTimestamp=new Date(timestampMillis);
    if (this.prefs==null){
      return false;
    }
    timestampMillis.longValue();
    long lastUpdateTime=this.updateTime;
    if (this.errorCode!=0 || Math.abs(timestampMillis.longValue()-this.updateTime)>(1000 * 3600 * 24)){
      LocationConfig.getInstance().requestConfig(); //请求配置
      return false;
    }
    // Turns each "##" into a line break before Tle.parse reads the text.
    String dataString= this.data.replaceAll("##","\n");
    ByteArrayInputStream in = new ByteArrayInputStream(dataString.getBytes());
    try {
      List<Tle> tleList = Tle.parse(in);
      for (int i = 0; i < tleList.size(); i++) {
        OrbitPropagator op = PropagatorFactory.create(tleList.get(i));
        GeoObserver grounStation = new GeoObserver(latitude, longitude, altitude);
        SatelliteState ss = op.propagate(grounStation, currentTimestamp);
        String satelliteName=tleList.get(i).toString();
        int lenSname=satelliteName.length();
        // Radians to degrees, so π/2 gives 90. Only satellites above the horizon are kept, with
        // the id taken from the two characters before the last one of the name.
        double azimuth = ss.getAzimuth() / Math.PI / 2 * 360;
        double elevation = ss.getElevation() / Math.PI / 2 * 360;
        if (elevation > 0) {
          satelliteIds.add(Integer.parseInt(satelliteName.substring(lenSname - 3, lenSname - 1)));
          azimuths.add(azimuth);
          this.elevations.add(elevation);
        }

      }
    } catch (Exception e){
      satelliteIds.clear();
      azimuths.clear();
      this.elevations.clear();
      return false;
    }

    // Only a refresh that finds at least one satellite records the time and position.
    if (satelliteIds.size()>0){
      this.lastFixTime=timestampMillis;
      this.lastLatitude=latitude;
      this.lastLongitude=longitude;
      return true;
    } else {
      return false;
    }

  }

  public boolean isConsistent(ArrayList<ArrayList<Float>> gnssMeasurements) {

    // true when every usable measurement (pseudo status 1) is unknown or far from the predicted position
    ArrayList<Integer> filterSvids = new ArrayList<Integer>();
    ArrayList<Double> azimuthArray = new ArrayList<Double>();
    ArrayList<Double> elevationArray = new ArrayList<Double>();
    ArrayList<Double> snrArray = new ArrayList<Double>();
    double snr;
    int svid, pseudo_status;
    for (ArrayList<Float> arr : gnssMeasurements) {
      if (arr.size() <= 0) {
        continue;
      }
      snr = Double.valueOf(arr.get(2));//CN0DbHz
      svid = Integer.valueOf((int) arr.get(4).floatValue());//Svid
      pseudo_status = Integer.valueOf((int) arr.get(3).floatValue());//pseudo status
      if (svid <= 32 && pseudo_status == 1) {
        azimuthArray.add(Double.valueOf(arr.get(0)));
        elevationArray.add(Double.valueOf(arr.get(1)));
        filterSvids.add(svid);
        snrArray.add(snr);
      }
    }

    // A known satellite counts only when both azimuth, taken the short way around 360, and
    // elevation differ by more than 5 degrees. Example: observed 358 and predicted 2 differ by 4.
    // With no usable measurements the result is true.
    int count_sats=0;
    for (int i=0;i<azimuthArray.size();i++) {
      if (this.satelliteIds.indexOf(filterSvids.get(i)) != -1) {
        int idx = this.satelliteIds.indexOf(filterSvids.get(i));
        Double azimuth = this.azimuths.get(idx);
        Double elevation = this.elevations.get(idx);
        if (Math.min(Math.abs(azimuthArray.get(i) - azimuth), 360 - Math.abs(azimuthArray.get(i) - azimuth)) > 5 && Math.abs(elevationArray.get(i) - elevation) > 5) {
          count_sats = count_sats + 1;
        }
      } else {
        count_sats = count_sats + 1;
      }
    }
    return count_sats == filterSvids.size();
  }


  /**
   * Clears a partial table and reports true; reference pairs and smoothing history stay as they
   * are.
   */
  public boolean resetIfIncomplete() {
    if (this.fingerprintTable.size()!=10) {
      this.fingerprintTable.clear();
      return true;
    }
    return false;
  }


}
