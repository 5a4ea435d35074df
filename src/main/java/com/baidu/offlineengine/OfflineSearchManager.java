/*
 * Maps an integer (x, y) point to a region id using hard-coded rectangles, and also provides a
 * singleton search entry point. lookupRegionId first tests three fixed regions, each with its own
 * inner rectangles. It then scans the city-area list in order and finally checks one wide fallback
 * rectangle; the first test that applies decides the result. All rectangles are static and built
 * once when the class loads, so lookupRegionId needs no instance. startSearch runs on the object
 * returned by getInstance, which holds a request counter.
 */
package com.baidu.offlineengine;

import android.graphics.Rect;

import com.google.protobuf.micro.MessageMicro;

import java.util.ArrayList;
import java.util.List;

public class OfflineSearchManager {
  /**
   * Each group id is returned only for points inside the matching region's inner rectangles.
   */
  private final static int idGroupA = 9000;
  private final static int idGroupB = 2912;
  private final static int idGroupC = 2911;

  /**
   * Rect takes left, top, right, bottom. Android's contains uses a half-open test, left <= x <
   * right and top <= y < bottom, so a point on the right or bottom edge lies outside.
   */
  private final static Rect mainRegionRect = new Rect(13150208, 2373632, 13976576, 3031040);
  /**
   * These are the inner rectangles of the main region. A point in any of them maps to idGroupA,
   * and the rest of the main region maps to -1.
   */
  private final static Rect mainExclusionRectA = new Rect(13429150, 2718823, 13585755, 2901092);
  private final static Rect mainExclusionRectB = new Rect(13354776, 2479986, 13551711, 2806815);
  private final static Rect mainExclusionRectC = new Rect(13292448, 2674826, 13336968, 2718823);

  private final static Rect secondRegionRect = new Rect(12670976, 2511872, 12747776, 2564096);
  /**
   * This rectangle shares its left, top and right with secondRegionRect, so it covers the region's
   * upper band from y 2511872 up to, but not including, 2549242.
   */
  private final static Rect secondExclusionRectA = new Rect(12670976, 2511872, 12747776, 2549242);
  /**
   * B starts one unit above A's bottom edge, so the row y = 2549241 lies in both. Either match
   * returns the same id.
   */
  private final static Rect secondExclusionRectB = new Rect(12686524, 2549241, 12747776, 2556027);

  /**
   * The inner rectangles below overlap in places. For example, (12641600, 2515000) lies in both C
   * and F. Because any hit returns idGroupC, the overlap does not change the result.
   */
  private final static Rect thirdRegionRect = new Rect(12639232, 2507776, 12648448, 2522112);
  private final static Rect thirdExclusionRectA = new Rect(12640423, 2514355, 12640966, 2514875);
  private final static Rect thirdExclusionRectB = new Rect(12639947, 2514966, 12640944, 2516098);
  private final static Rect thirdExclusionRectC = new Rect(12640831, 2513811, 12641668, 2516143);
  private final static Rect thirdExclusionRectD = new Rect(12639291, 2516053, 12641736, 2518612);
  private final static Rect thirdExclusionRectE = new Rect(12639925, 2518249, 12642144, 2521193);
  private final static Rect thirdExclusionRectF = new Rect(12641532, 2508309, 12648099, 2521306);
  private final static Rect thirdExclusionRectG = new Rect(12640966, 2521193, 12641736, 2521623);

  /**
   * This fallback is consulted only after every city area has missed. A point inside it gives -1,
   * and a point outside it gives 20000.
   */
  private final static Rect excludedRect = new Rect(8287165, 371290, 15042493, 7096923);
  /**
   * The list is built once through an anonymous ArrayList subclass whose instance initializer adds
   * the entries. Order matters: lookupRegionId returns the first area whose rectangle contains the
   * point, and some rectangles overlap.
   */
  private final static List<CityArea> cityAreas = new ArrayList<CityArea>() {
    {
      // Each entry reads id, then left, top, right, bottom. For example, 20001 covers x from
      // 11533832 up to, but not including, 11586904.
      add(new CityArea(20001, 11533832, 128973, 11586904, 162705));
      add(new CityArea(20506, 11624229, 1739436, 11695660, 1825368));
      add(new CityArea(20507, 11153835, 1613565, 11189586, 1655236));
      add(new CityArea(20508, 11167691, 1505998, 11236601, 1558561));
      add(new CityArea(20509, 11493537, 1997166, 11598788, 2076239));
      add(new CityArea(20510, 11402964, 1578550, 11522418, 1769140));
      add(new CityArea(20511, 11226701, 1470191, 11353632, 1561007));
      add(new CityArea(20512, 11100559, 1666837, 11171550, 1725798));
      add(new CityArea(20513, 11278813, 1714038, 11406013, 1876975));
      add(new CityArea(20514, 11319844, 1369020, 11414670, 1488044));
      add(new CityArea(20515, 10910514, 1939788, 11084632, 2275269));
      add(new CityArea(20516, 11049717, 2140615, 11196616, 2312870));
      add(new CityArea(20517, 11204123, 1394234, 11323556, 1518075));
      add(new CityArea(20518, 10979208, 1066635, 11078605, 1227529));
      add(new CityArea(20519, 11477189, 1813600, 11604333, 1919750));
      add(new CityArea(20520, 11019340, 1776340, 11138368, 1897511));
      add(new CityArea(20521, 10929889, 1532442, 11118480, 1753691));
      add(new CityArea(20522, 11326851, 1750378, 11486945, 1918323));
      add(new CityArea(20523, 10977489, 820487, 11067093, 962839));
      add(new CityArea(20524, 11007511, 1932006, 11146243, 2189648));
      add(new CityArea(20525, 10983650, 1957212, 11056654, 2106773));
      add(new CityArea(20526, 11225038, 1879396, 11372045, 2049585));
      add(new CityArea(20527, 11179189, 1638420, 11289550, 1744566));
      add(new CityArea(20528, 10836572, 1981855, 10982103, 2236076));
      add(new CityArea(20529, 11448842, 1724431, 11522368, 1866852));
      add(new CityArea(20530, 11585506, 1813938, 11686520, 1897214));
      add(new CityArea(20531, 11233847, 1559078, 11299757, 1622116));
      add(new CityArea(20532, 11113215, 1523549, 11169213, 1587577));
      add(new CityArea(20533, 11575640, 1883318, 11667142, 2027135));
      add(new CityArea(20534, 11263765, 1577401, 11467572, 1770543));
      add(new CityArea(20535, 11030351, 1684442, 11226703, 1815257));
      add(new CityArea(20536, 11046852, 869153, 11215019, 1035419));
      add(new CityArea(20537, 11169727, 2025561, 11283402, 2214933));
      add(new CityArea(20538, 11284749, 635418, 11365068, 735318));
      add(new CityArea(20539, 11352890, 1881177, 11430769, 1986647));
      add(new CityArea(20540, 11361170, 1976694, 11512340, 2059440));
      add(new CityArea(20541, 11161594, 1539666, 11195375, 1579626));
      add(new CityArea(20542, 11169126, 1554178, 11238147, 1594960));
      add(new CityArea(20543, 11245475, 725780, 11324115, 770545));
      add(new CityArea(20544, 10868271, 874950, 10988099, 1038667));
      add(new CityArea(20545, 11102279, 785987, 11179766, 875590));
      add(new CityArea(20546, 11096968, 2117921, 11204303, 2226982));
      add(new CityArea(20547, 11203031, 1714559, 11331281, 1923374));
      add(new CityArea(20548, 11031859, 1397862, 11143635, 1489020));
      add(new CityArea(20549, 11130341, 1782595, 11217962, 1867270));
      add(new CityArea(20550, 11116233, 1828279, 11255786, 1994191));
      add(new CityArea(20551, 11159147, 1576343, 11223947, 1640623));
      add(new CityArea(20552, 11061742, 1989846, 11193639, 2121304));
      add(new CityArea(20553, 10938155, 827349, 10978020, 909795));
      add(new CityArea(20554, 11258831, 1516074, 11366753, 1616500));
      add(new CityArea(20555, 11037205, 1218814, 11135651, 1410612));
      add(new CityArea(20556, 10945720, 1033376, 11016869, 1199707));
      add(new CityArea(20557, 11039357, 1466807, 11139890, 1557894));
      add(new CityArea(20558, 11241800, 1395780, 11336008, 1468552));
      add(new CityArea(20559, 11496516, 1724291, 11616679, 1847106));
      add(new CityArea(20560, 11339355, 1476801, 11459695, 1585997));
      add(new CityArea(20561, 11494237, 1881692, 11626083, 2034518));
      add(new CityArea(20562, 11181637, 1504418, 11239382, 1531640));
      add(new CityArea(20563, 11135255, 1498311, 11178871, 1533338));
      add(new CityArea(20564, 11115754, 1477850, 11140935, 1508459));
      add(new CityArea(20565, 11196254, 1591463, 11294118, 1683174));
      add(new CityArea(20566, 11037907, 709692, 11156623, 790413));
      add(new CityArea(20567, 11566723, 1602807, 11678742, 1743079));
      add(new CityArea(20568, 11152422, 1645335, 11186587, 1690604));
      add(new CityArea(20569, 11138164, 696740, 11255851, 880423));
      add(new CityArea(20570, 11055387, 1871367, 11144626, 2003272));
      add(new CityArea(20571, 11052286, 1570448, 11163493, 1687301));
      add(new CityArea(20572, 10958715, 921051, 11142150, 1125600));
      add(new CityArea(20573, 11476307, 1600925, 11587799, 1733260));
      add(new CityArea(20574, 10881021, 1698729, 11070456, 2008764));
      add(new CityArea(20575, 11026687, 752993, 11131874, 888961));
      add(new CityArea(20576, 11381830, 1287192, 11456591, 1422373));
      add(new CityArea(20577, 11619072, 1587513, 11759822, 1803838));
      add(new CityArea(20578, 11356738, 1885130, 11540555, 2033874));
      add(new CityArea(20579, 11019036, 1670980, 11143903, 1769308));
      add(new CityArea(20580, 11120759, 1927029, 11264877, 2068416));
      add(new CityArea(20581, 11225075, 621960, 11311169, 740574));
      add(new CityArea(20582, 11577281, 1711083, 11669452, 1832891));
      add(new CityArea(26001, 15214298, 4082256, 15343446, 4196350));
      add(new CityArea(26002, 15533605, 4676240, 15695933, 4912006));
      add(new CityArea(26003, 15510838, 4869423, 15772444, 5066047));
      add(new CityArea(26004, 15555955, 4125475, 15681826, 4289011));
      add(new CityArea(26005, 14695771, 3858284, 14883027, 4046890));
      add(new CityArea(26006, 15078660, 4185475, 15232509, 4315723));
      add(new CityArea(26007, 14475278, 3871741, 14604224, 4038187));
      add(new CityArea(26008, 15492284, 4384409, 15701360, 4549172));
      add(new CityArea(26009, 15170666, 4158722, 15323720, 4338830));
      add(new CityArea(26010, 15406891, 4273381, 15547324, 4420861));
      add(new CityArea(26011, 14698885, 4009261, 14858059, 4152901));
      add(new CityArea(26012, 15518291, 5042696, 16232462, 5673412));
      add(new CityArea(26013, 14945519, 4025585, 15080566, 4230797));
      add(new CityArea(26014, 15550902, 4236839, 15683041, 4405123));
      add(new CityArea(26015, 15166786, 4284322, 15291093, 4532613));
      add(new CityArea(26016, 15658290, 4658916, 15815642, 4903304));
      add(new CityArea(26017, 14864376, 4006026, 14966437, 4062797));
      add(new CityArea(26018, 14293052, 3106244, 14605963, 3778930));
      add(new CityArea(26019, 15464622, 4156528, 15561774, 4230161));
      add(new CityArea(26020, 14747728, 3832547, 14951678, 3988582));
      add(new CityArea(26021, 14467468, 3751640, 14619853, 3897169));
      add(new CityArea(26022, 15013523, 4098989, 15144979, 4245026));
      add(new CityArea(26023, 15123582, 3967587, 15249575, 4173604));
      add(new CityArea(26024, 15615957, 4520891, 15771413, 4694407));
      add(new CityArea(26025, 14550245, 3657141, 14680787, 3849915));
      add(new CityArea(26026, 15287592, 4165536, 15444848, 4416946));
      add(new CityArea(26027, 14287270, 3738645, 14514268, 4102100));
      add(new CityArea(26028, 15088716, 3987487, 15165108, 4109158));
      add(new CityArea(26029, 15321935, 4376346, 15573999, 4630032));
      add(new CityArea(26030, 14563905, 3834083, 14703729, 3969975));
      add(new CityArea(26031, 14835948, 4044637, 14963230, 4186562));
      add(new CityArea(26032, 13685009, 2741375, 14620004, 3115677));
      add(new CityArea(26033, 15038596, 4040706, 15111418, 4145493));
      add(new CityArea(26034, 14442743, 3865644, 14532253, 3953698));
      add(new CityArea(26035, 15441889, 4242235, 15574193, 4313138));
      add(new CityArea(26036, 15114119, 4110550, 15190570, 4234250));
      add(new CityArea(26037, 14657681, 4044886, 14848601, 4447616));
      // This wide area overlaps earlier entries. The point (15310000, 4100000) lies in both 26001
      // and this area, and the scan returns 26001 because it comes first.
      add(new CityArea(26038, 15304164, 2763124, 17141903, 4226241));
      add(new CityArea(26039, 15510418, 4302804, 15617236, 4434160));
      add(new CityArea(26040, 14879483, 3943274, 15008412, 4038373));
      add(new CityArea(26041, 15467674, 4207112, 15579036, 4260780));
      add(new CityArea(26042, 14821207, 4146530, 14974669, 4222382));
      add(new CityArea(26043, 15226684, 4312516, 15336188, 4410428));
      add(new CityArea(26044, 15028162, 3929483, 15140762, 4055684));
      add(new CityArea(26045, 15533671, 4515094, 15657082, 4713196));
      add(new CityArea(26046, 14550491, 3966399, 14753821, 4111986));
      add(new CityArea(26047, 15382822, 4162337, 15488877, 4270947));
      add(new CityArea(30001, 14337719, 4136196, 14396534, 4192722));
      add(new CityArea(30002, 14164546, 4274135, 14320816, 4442922));
      add(new CityArea(30003, 13975308, 4271585, 14209967, 4429568));
      add(new CityArea(30004, 14292773, 4216026, 14333970, 4270917));
      add(new CityArea(30005, 14164370, 4299987, 14196673, 4338038));
      add(new CityArea(30006, 14136062, 4414329, 14400121, 4639303));
      add(new CityArea(30007, 14101385, 4144965, 14141214, 4169195));
      add(new CityArea(30008, 14082764, 4392757, 14229889, 4582021));
      add(new CityArea(30009, 14225258, 4210061, 14576378, 4489629));
      add(new CityArea(30010, 14205672, 4076401, 14387808, 4257750));
      add(new CityArea(30011, 13998501, 4150593, 14365754, 4529279));
      add(new CityArea(30012, 14042349, 3886633, 14134776, 3946864));
      add(new CityArea(30013, 14034340, 4175690, 14240009, 4297171));
      add(new CityArea(30014, 13924194, 3968418, 14238489, 4202091));
      add(new CityArea(30015, 14151263, 4329115, 14177235, 4371887));
      add(new CityArea(30016, 14112109, 4470947, 14156752, 4505844));
      add(new CityArea(30017, 14362075, 4186011, 14412181, 4231532));
      // From here the ids no longer ascend. The scan ignores id order and goes by list position
      // only.
      add(new CityArea(36431, 9288851, 3196284, 9485474, 3342415));
      add(new CityArea(36442, 9488285, 3154044, 9512219, 3190478));
      add(new CityArea(36444, 9483539, 3174953, 9526068, 3206225));
      add(new CityArea(35253, 13778134, 1140823, 13795554, 1166858));
      add(new CityArea(35691, 13568188, 1316760, 13582305, 1336652));
      add(new CityArea(35718, 13463373, 1627767, 13472443, 1636679));
      add(new CityArea(33237, 12040379, 1789610, 12050429, 1803450));
      add(new CityArea(33318, 11899674, 2345390, 11943122, 2380887));
      add(new CityArea(33335, 11866528, 1153697, 11914129, 1213062));
      add(new CityArea(34017, 8887829, 760643, 8893367, 773615));
      add(new CityArea(34048, 8924840, 667276, 8933141, 675018));
      add(new CityArea(34080, 8971582, 799967, 8985195, 812869));
      // Negative y values work, because top is still below bottom (-982425 < -913612). contains
      // never matches a rectangle whose top is not below its bottom.
      add(new CityArea(34404, 12811250, -982425, 12829993, -913612));
      add(new CityArea(34803, 12738552, -978850, 12881197, -894289));
      add(new CityArea(34804, 11843440, -716179, 11916407, -575936));
      add(new CityArea(33854, 12789178, 537992, 12802434, 555874));
      add(new CityArea(33857, 12706012, 445094, 12787591, 522221));
      add(new CityArea(33864, 12719247, 505123, 12740011, 514861));
      add(new CityArea(31760, 16079613, -4581139, 16200762, -4469050));
      add(new CityArea(31765, 16763567, -4030057, 16847584, -3921868));
      add(new CityArea(31771, 16891972, -3274640, 17097313, -3035957));
      add(new CityArea(32198, 9826351, 2554558, 9841564, 2570714));
      add(new CityArea(32502, 9202054, 2878205, 9260361, 2928880));
      add(new CityArea(32528, 8101472, 2128114, 8124706, 2172431));
      add(new CityArea(32529, 8553094, 3280056, 8609291, 3340127));
      add(new CityArea(32530, 8618169, 3072462, 8776831, 3141387));
      add(new CityArea(32531, 8591209, 1410135, 8678222, 1505987));
      add(new CityArea(32633, 8070652, -93149, 8237548, 805771));
      add(new CityArea(32776, 11310497, 335184, 11327716, 357871));
      add(new CityArea(32785, 11092075, 681933, 11126027, 717746));
      add(new CityArea(32798, 11364916, 238268, 11398494, 256119));
      add(new CityArea(32842, 12866879, 648568, 12946698, 688236));
      add(new CityArea(32843, 12815356, 455046, 13277189, 818344));
      add(new CityArea(32947, 19419103, -4422379, 19513164, -4366082));
      add(new CityArea(33012, 19437956, -5037661, 19466892, -5004944));
      add(new CityArea(33017, 19189001, -5420499, 19273020, -5342020));
    }
  };

  /**
   * Created lazily by getInstance and then reused. Only the instance methods need it.
   */
  private static OfflineSearchManager instance = null;
  /**
   * Counts the ids handed out by startSearch. It starts at 0 and is only ever decreased.
   */
  private int reqId = 0;

  /**
   * Pairs an id with its bounding rectangle. Constructor arguments follow the Rect order left,
   * top, right, bottom.
   */
  private static class CityArea {
    public Rect rect;
    public int id;
    public CityArea(int id, int left, int top, int right, int bottom) {
      rect = new Rect(left, top, right, bottom);
      this.id = id;
    }
  }

  /**
   * Creates the manager on the first call and returns that same object on every later call.
   */
  public static OfflineSearchManager getInstance() {
    if (instance == null) {
      instance = new OfflineSearchManager();
    }
    return instance;
  }

  /**
   * Returns a region id or -1. Once a point is inside one of the three fixed regions, the answer
   * is final: that region's id or -1, and the city list is never reached. For example, (13429150,
   * 2718823) is inside mainRegionRect and is the top-left corner of mainExclusionRectA, which
   * contains includes, so the result is 9000.
   */
  static public int lookupRegionId(int x, int y) {
    if (mainRegionRect.contains(x, y)) {
      if (mainExclusionRectA.contains(x, y) || mainExclusionRectB.contains(x, y)
          || mainExclusionRectC.contains(x, y)) {
        return idGroupA;
      } else {
        return -1;
      }
    }
    // This is reached only for points outside mainRegionRect, and the same all-or-nothing rule
    // applies here.
    if (secondRegionRect.contains(x, y)) {
      if (secondExclusionRectA.contains(x, y) || secondExclusionRectB.contains(x, y)) {
        return idGroupB;
      } else {
        return -1;
      }
    }
    // This is reached only when both earlier regions missed. All seven inner rectangles lead to
    // the same id.
    if (thirdRegionRect.contains(x, y)) {
      if (thirdExclusionRectA.contains(x, y) || thirdExclusionRectB.contains(x, y)
          || thirdExclusionRectC.contains(x, y) || thirdExclusionRectD.contains(x, y)
          || thirdExclusionRectE.contains(x, y) || thirdExclusionRectF.contains(x, y)
          || thirdExclusionRectG.contains(x, y)) {
        return idGroupC;
      } else {
        return -1;
      }
    }
    // A linear scan in insertion order, where the first containing rectangle wins, so a point in
    // several areas gets the earliest one's id.
    for (final CityArea city_area : cityAreas) {
      if (city_area.rect.contains(x, y)) {
        return city_area.id;
      }
    }
    // check if excluded
    if (excludedRect.contains(x, y)) {
      return -1;
    }
    // This is reached only when the point misses the three regions, every city area and
    // excludedRect. For example, (0, 0) lies left of excludedRect's left edge 8287165, and every
    // other rectangle starts further right, so (0, 0) yields 20000.
    return 20000;
  }

  public void cancel(int l) {
    // do nothing
  }

  /**
   * Each call lowers reqId by one and returns the new value, so successive calls on the shared
   * instance yield -1, -2, -3. After Integer.MIN_VALUE, the next decrement wraps to
   * Integer.MAX_VALUE.
   */
  public int startSearch(String text, SearchCallback2 callback) throws OfflineSearchError {
    // do nothing
    reqId -= 1;
    return reqId;
  }

  /**
   * The listener type accepted by startSearch. onFailed carries three integer codes, and onSuccess
   * carries a result count, a total count and the results as protobuf micro messages.
   */
  public interface SearchCallback2 {
    void onFailed(int faileCode, int errorCode, int networkCode);
    void onSuccess(int resultCount, int totalCount, List<MessageMicro> results);
  }
}
