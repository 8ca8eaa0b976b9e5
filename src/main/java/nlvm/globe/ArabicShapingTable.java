/*
 * Holds a fixed table of 1512 integer triples, built once when the class is initialized, and
 * copies it cell by cell into a StarCatalog. The static initializer fills a local array first and
 * only then publishes it through the table field. exportEntries reads that field, and calling it
 * triggers class initialization first, so it always sees the finished array. Coordinate rows are
 * grouped into outlines ended by rows of three -1 values, and the copy keeps that layout, adding
 * 3024 to every row index so the table lands at catalog indices 3024 to 4535. Nothing here
 * interprets the values; they pass through unchanged.
 */
package nlvm.globe;

/**
 * Declares only static members and no constructor logic, so it is used through the table field and
 * exportEntries, never through instances.
 */
class ArabicShapingTable {

    /**
     * Shared 1512 by 3 array, assigned once at the end of the static initializer. final fixes only
     * the reference, not the int cells. Any package code that reads this field can change them,
     * and such a change would show up in every later exportEntries copy. Row r holds one triple in
     * columns 0, 1 and 2. A row of three -1 values ends an outline.
     */
    static final int[][] table;

    static {
        // Each row holds three coordinates; rows of -1 separate the individual outlines.
        int[][] points = new int[1512][3];

        // First outline, rows 0 through 911: 912 rows, by far the longest in the table.
        // exportEntries copies it to catalog indices 3024 through 3935. Its first row, 1615, 1633,
        // 529, does not come back at its end. So, unlike most later outlines, it does not close by
        // repeating its start, and only the separator at row 912 marks where it stops.
        points[0][0] = 1615;
        points[0][1] = 1633;
        points[0][2] = 529;

        points[1][0] = 1614;
        points[1][1] = 1623;
        points[1][2] = 515;

        points[2][0] = 1616;
        points[2][1] = 1615;
        points[2][2] = 507;

        points[3][0] = 1617;
        points[3][1] = 1604;
        points[3][2] = 495;

        points[4][0] = 1623;
        points[4][1] = 1593;
        points[4][2] = 489;

        points[5][0] = 1631;
        points[5][1] = 1577;
        points[5][2] = 482;

        points[6][0] = 1642;
        points[6][1] = 1571;
        points[6][2] = 488;

        points[7][0] = 1651;
        points[7][1] = 1570;
        points[7][2] = 499;

        points[8][0] = 1661;
        points[8][1] = 1566;
        points[8][2] = 507;

        points[9][0] = 1662;
        points[9][1] = 1570;
        points[9][2] = 514;

        points[10][0] = 1654;
        points[10][1] = 1581;
        points[10][2] = 516;

        points[11][0] = 1648;
        points[11][1] = 1594;
        points[11][2] = 522;

        points[12][0] = 1644;
        points[12][1] = 1600;
        points[12][2] = 525;

        points[13][0] = 1637;
        points[13][1] = 1608;
        points[13][2] = 526;

        points[14][0] = 1637;
        points[14][1] = 1613;
        points[14][2] = 534;

        points[15][0] = 1642;
        points[15][1] = 1617;
        points[15][2] = 546;

        points[16][0] = 1646;
        points[16][1] = 1617;
        points[16][2] = 551;

        points[17][0] = 1640;
        points[17][1] = 1624;
        points[17][2] = 552;

        points[18][0] = 1634;
        points[18][1] = 1631;
        points[18][2] = 552;

        points[19][0] = 1633;
        points[19][1] = 1637;
        points[19][2] = 561;

        points[20][0] = 1635;
        points[20][1] = 1640;
        points[20][2] = 567;

        points[21][0] = 1640;
        points[21][1] = 1639;
        points[21][2] = 574;

        points[22][0] = 1646;
        points[22][1] = 1637;
        points[22][2] = 580;

        points[23][0] = 1653;
        points[23][1] = 1634;
        points[23][2] = 587;

        points[24][0] = 1659;
        points[24][1] = 1630;
        points[24][2] = 589;

        points[25][0] = 1659;
        points[25][1] = 1633;
        points[25][2] = 594;

        points[26][0] = 1657;
        points[26][1] = 1637;
        points[26][2] = 598;

        points[27][0] = 1651;
        points[27][1] = 1642;
        points[27][2] = 596;

        points[28][0] = 1645;
        points[28][1] = 1648;
        points[28][2] = 594;

        points[29][0] = 1642;
        points[29][1] = 1656;
        points[29][2] = 602;

        points[30][0] = 1652;
        points[30][1] = 1651;
        points[30][2] = 611;

        points[31][0] = 1661;
        points[31][1] = 1645;
        points[31][2] = 616;

        points[32][0] = 1669;
        points[32][1] = 1641;
        points[32][2] = 624;

        points[33][0] = 1676;
        points[33][1] = 1633;
        points[33][2] = 623;

        points[34][0] = 1684;
        points[34][1] = 1631;
        points[34][2] = 633;

        points[35][0] = 1692;
        points[35][1] = 1624;
        points[35][2] = 638;

        points[36][0] = 1694;
        points[36][1] = 1616;
        points[36][2] = 626;

        points[37][0] = 1696;
        points[37][1] = 1608;
        points[37][2] = 618;

        points[38][0] = 1689;
        points[38][1] = 1607;
        points[38][2] = 604;

        points[39][0] = 1679;
        points[39][1] = 1613;
        points[39][2] = 597;

        points[40][0] = 1677;
        points[40][1] = 1608;
        points[40][2] = 586;

        points[41][0] = 1669;
        points[41][1] = 1609;
        points[41][2] = 575;

        points[42][0] = 1674;
        points[42][1] = 1601;
        points[42][2] = 570;

        points[43][0] = 1684;
        points[43][1] = 1597;
        points[43][2] = 581;

        points[44][0] = 1695;
        points[44][1] = 1590;
        points[44][2] = 589;

        points[45][0] = 1707;
        points[45][1] = 1581;
        points[45][2] = 597;

        points[46][0] = 1717;
        points[46][1] = 1573;
        points[46][2] = 602;

        points[47][0] = 1715;
        points[47][1] = 1566;
        points[47][2] = 589;

        points[48][0] = 1715;
        points[48][1] = 1559;
        points[48][2] = 580;

        points[49][0] = 1721;
        points[49][1] = 1546;
        points[49][2] = 574;

        points[50][0] = 1722;
        points[50][1] = 1526;
        points[50][2] = 551;

        points[51][0] = 1734;
        points[51][1] = 1529;
        points[51][2] = 573;

        points[52][0] = 1730;
        points[52][1] = 1513;
        points[52][2] = 549;

        points[53][0] = 1743;
        points[53][1] = 1505;
        points[53][2] = 560;

        points[54][0] = 1748;
        points[54][1] = 1504;
        points[54][2] = 568;

        points[55][0] = 1740;
        points[55][1] = 1499;
        points[55][2] = 549;

        points[56][0] = 1749;
        points[56][1] = 1483;
        points[56][2] = 545;

        points[57][0] = 1760;
        points[57][1] = 1470;
        points[57][2] = 550;

        points[58][0] = 1770;
        points[58][1] = 1456;
        points[58][2] = 554;

        points[59][0] = 1780;
        points[59][1] = 1444;
        points[59][2] = 559;

        points[60][0] = 1790;
        points[60][1] = 1429;
        points[60][2] = 563;

        points[61][0] = 1802;
        points[61][1] = 1417;
        points[61][2] = 571;

        points[62][0] = 1813;
        points[62][1] = 1406;
        points[62][2] = 582;

        points[63][0] = 1824;
        points[63][1] = 1396;
        points[63][2] = 594;

        points[64][0] = 1835;
        points[64][1] = 1388;
        points[64][2] = 610;

        points[65][0] = 1843;
        points[65][1] = 1383;
        points[65][2] = 622;

        points[66][0] = 1850;
        points[66][1] = 1380;
        points[66][2] = 636;

        points[67][0] = 1857;
        points[67][1] = 1375;
        points[67][2] = 646;

        points[68][0] = 1861;
        points[68][1] = 1373;
        points[68][2] = 655;

        points[69][0] = 1865;
        points[69][1] = 1371;
        points[69][2] = 661;

        points[70][0] = 1873;
        points[70][1] = 1366;
        points[70][2] = 676;

        points[71][0] = 1878;
        points[71][1] = 1354;
        points[71][2] = 678;

        points[72][0] = 1881;
        points[72][1] = 1355;
        points[72][2] = 688;

        points[73][0] = 1878;
        points[73][1] = 1370;
        points[73][2] = 698;

        points[74][0] = 1884;
        points[74][1] = 1369;
        points[74][2] = 714;

        points[75][0] = 1892;
        points[75][1] = 1360;
        points[75][2] = 728;

        points[76][0] = 1900;
        points[76][1] = 1351;
        points[76][2] = 739;

        points[77][0] = 1912;
        points[77][1] = 1322;
        points[77][2] = 747;

        points[78][0] = 1913;
        points[78][1] = 1309;
        points[78][2] = 733;

        points[79][0] = 1915;
        points[79][1] = 1298;
        points[79][2] = 727;

        points[80][0] = 1913;
        points[80][1] = 1290;
        points[80][2] = 714;

        points[81][0] = 1914;
        points[81][1] = 1276;
        points[81][2] = 703;

        points[82][0] = 1914;
        points[82][1] = 1263;
        points[82][2] = 692;

        points[83][0] = 1918;
        points[83][1] = 1242;
        points[83][2] = 686;

        points[84][0] = 1922;
        points[84][1] = 1222;
        points[84][2] = 681;

        points[85][0] = 1928;
        points[85][1] = 1201;
        points[85][2] = 686;

        points[86][0] = 1935;
        points[86][1] = 1193;
        points[86][2] = 702;

        points[87][0] = 1942;
        points[87][1] = 1183;
        points[87][2] = 719;

        points[88][0] = 1945;
        points[88][1] = 1173;
        points[88][2] = 724;

        points[89][0] = 1951;
        points[89][1] = 1164;
        points[89][2] = 737;

        points[90][0] = 1955;
        points[90][1] = 1161;
        points[90][2] = 751;

        points[91][0] = 1951;
        points[91][1] = 1179;
        points[91][2] = 749;

        points[92][0] = 1953;
        points[92][1] = 1188;
        points[92][2] = 761;

        points[93][0] = 1955;
        points[93][1] = 1193;
        points[93][2] = 775;

        points[94][0] = 1955;
        points[94][1] = 1203;
        points[94][2] = 785;

        points[95][0] = 1954;
        points[95][1] = 1215;
        points[95][2] = 793;

        points[96][0] = 1955;
        points[96][1] = 1224;
        points[96][2] = 805;

        points[97][0] = 1957;
        points[97][1] = 1224;
        points[97][2] = 818;

        points[98][0] = 1955;
        points[98][1] = 1235;
        points[98][2] = 819;

        points[99][0] = 1956;
        points[99][1] = 1238;
        points[99][2] = 828;

        points[100][0] = 1961;
        points[100][1] = 1224;
        points[100][2] = 837;

        points[101][0] = 1965;
        points[101][1] = 1207;
        points[101][2] = 838;

        points[102][0] = 1968;
        points[102][1] = 1193;
        points[102][2] = 841;

        points[103][0] = 1972;
        points[103][1] = 1176;
        points[103][2] = 846;

        points[104][0] = 1973;
        points[104][1] = 1166;
        points[104][2] = 841;

        points[105][0] = 1972;
        points[105][1] = 1164;
        points[105][2] = 833;

        points[106][0] = 1974;
        points[106][1] = 1146;
        points[106][2] = 828;

        points[107][0] = 1975;
        points[107][1] = 1130;
        points[107][2] = 820;

        points[108][0] = 1973;
        points[108][1] = 1121;
        points[108][2] = 804;

        points[109][0] = 1972;
        points[109][1] = 1113;
        points[109][2] = 792;

        points[110][0] = 1971;
        points[110][1] = 1106;
        points[110][2] = 784;

        points[111][0] = 1970;
        points[111][1] = 1093;
        points[111][2] = 773;

        points[112][0] = 1971;
        points[112][1] = 1074;
        points[112][2] = 771;

        points[113][0] = 1972;
        points[113][1] = 1056;
        points[113][2] = 771;

        points[114][0] = 1970;
        points[114][1] = 1043;
        points[114][2] = 760;

        points[115][0] = 1969;
        points[115][1] = 1032;
        points[115][2] = 756;

        points[116][0] = 1972;
        points[116][1] = 1029;
        points[116][2] = 769;

        points[117][0] = 1975;
        points[117][1] = 1038;
        points[117][2] = 781;

        points[118][0] = 1978;
        points[118][1] = 1047;
        points[118][2] = 798;

        points[119][0] = 1979;
        points[119][1] = 1063;
        points[119][2] = 808;

        points[120][0] = 1980;
        points[120][1] = 1076;
        points[120][2] = 818;

        points[121][0] = 1979;
        points[121][1] = 1093;
        points[121][2] = 820;

        points[122][0] = 1978;
        points[122][1] = 1112;
        points[122][2] = 826;

        points[123][0] = 1978;
        points[123][1] = 1129;
        points[123][2] = 835;

        points[124][0] = 1978;
        points[124][1] = 1142;
        points[124][2] = 846;

        points[125][0] = 1979;
        points[125][1] = 1149;
        points[125][2] = 861;

        points[126][0] = 1975;
        points[126][1] = 1169;
        points[126][2] = 859;

        points[127][0] = 1971;
        points[127][1] = 1189;
        points[127][2] = 857;

        points[128][0] = 1968;
        points[128][1] = 1208;
        points[128][2] = 856;

        points[129][0] = 1963;
        points[129][1] = 1229;
        points[129][2] = 859;

        points[130][0] = 1961;
        points[130][1] = 1244;
        points[130][2] = 866;

        points[131][0] = 1957;
        points[131][1] = 1261;
        points[131][2] = 871;

        points[132][0] = 1951;
        points[132][1] = 1286;
        points[132][2] = 879;

        points[133][0] = 1950;
        points[133][1] = 1292;
        points[133][2] = 890;

        points[134][0] = 1954;
        points[134][1] = 1284;
        points[134][2] = 901;

        points[135][0] = 1957;
        points[135][1] = 1278;
        points[135][2] = 914;

        points[136][0] = 1958;
        points[136][1] = 1276;
        points[136][2] = 924;

        points[137][0] = 1957;
        points[137][1] = 1280;
        points[137][2] = 932;

        points[138][0] = 1954;
        points[138][1] = 1291;
        points[138][2] = 932;

        points[139][0] = 1949;
        points[139][1] = 1308;
        points[139][2] = 929;

        points[140][0] = 1943;
        points[140][1] = 1326;
        points[140][2] = 938;

        points[141][0] = 1937;
        points[141][1] = 1345;
        points[141][2] = 949;

        points[142][0] = 1935;
        points[142][1] = 1353;
        points[142][2] = 962;

        points[143][0] = 1932;
        points[143][1] = 1361;
        points[143][2] = 970;

        points[144][0] = 1925;
        points[144][1] = 1379;
        points[144][2] = 975;

        points[145][0] = 1923;
        points[145][1] = 1384;
        points[145][2] = 987;

        points[146][0] = 1925;
        points[146][1] = 1379;
        points[146][2] = 994;

        points[147][0] = 1929;
        points[147][1] = 1371;
        points[147][2] = 1000;

        points[148][0] = 1930;
        points[148][1] = 1367;
        points[148][2] = 1017;

        points[149][0] = 1928;
        points[149][1] = 1370;
        points[149][2] = 1036;

        points[150][0] = 1932;
        points[150][1] = 1360;
        points[150][2] = 1052;

        points[151][0] = 1936;
        points[151][1] = 1348;
        points[151][2] = 1054;

        points[152][0] = 1940;
        points[152][1] = 1334;
        points[152][2] = 1075;

        points[153][0] = 1944;
        points[153][1] = 1318;
        points[153][2] = 1092;

        points[154][0] = 1947;
        points[154][1] = 1302;
        points[154][2] = 1113;

        points[155][0] = 1950;
        points[155][1] = 1284;
        points[155][2] = 1128;

        points[156][0] = 1951;
        points[156][1] = 1272;
        points[156][2] = 1150;

        points[157][0] = 1952;
        points[157][1] = 1256;
        points[157][2] = 1167;

        points[158][0] = 1959;
        points[158][1] = 1231;
        points[158][2] = 1165;

        points[159][0] = 1962;
        points[159][1] = 1214;
        points[159][2] = 1169;

        points[160][0] = 1965;
        points[160][1] = 1194;
        points[160][2] = 1177;

        points[161][0] = 1968;
        points[161][1] = 1176;
        points[161][2] = 1178;

        points[162][0] = 1969;
        points[162][1] = 1159;
        points[162][2] = 1191;

        points[163][0] = 1967;
        points[163][1] = 1149;
        points[163][2] = 1206;

        points[164][0] = 1964;
        points[164][1] = 1147;
        points[164][2] = 1221;

        points[165][0] = 1958;
        points[165][1] = 1167;
        points[165][2] = 1233;

        points[166][0] = 1950;
        points[166][1] = 1198;
        points[166][2] = 1243;

        points[167][0] = 1941;
        points[167][1] = 1223;
        points[167][2] = 1253;

        points[168][0] = 1933;
        points[168][1] = 1247;
        points[168][2] = 1261;

        points[169][0] = 1923;
        points[169][1] = 1270;
        points[169][2] = 1272;

        points[170][0] = 1914;
        points[170][1] = 1297;
        points[170][2] = 1277;

        points[171][0] = 1903;
        points[171][1] = 1325;
        points[171][2] = 1280;

        points[172][0] = 1895;
        points[172][1] = 1347;
        points[172][2] = 1280;

        points[173][0] = 1889;
        points[173][1] = 1364;
        points[173][2] = 1277;

        points[174][0] = 1884;
        points[174][1] = 1375;
        points[174][2] = 1280;

        points[175][0] = 1887;
        points[175][1] = 1358;
        points[175][2] = 1291;

        points[176][0] = 1884;
        points[176][1] = 1354;
        points[176][2] = 1307;

        points[177][0] = 1874;
        points[177][1] = 1364;
        points[177][2] = 1323;

        points[178][0] = 1865;
        points[178][1] = 1376;
        points[178][2] = 1331;

        points[179][0] = 1867;
        points[179][1] = 1387;
        points[179][2] = 1313;

        points[180][0] = 1856;
        points[180][1] = 1394;
        points[180][2] = 1336;

        points[181][0] = 1846;
        points[181][1] = 1405;
        points[181][2] = 1347;

        points[182][0] = 1836;
        points[182][1] = 1419;
        points[182][2] = 1355;

        points[183][0] = 1825;
        points[183][1] = 1429;
        points[183][2] = 1367;

        points[184][0] = 1821;
        points[184][1] = 1426;
        points[184][2] = 1380;

        points[185][0] = 1811;
        points[185][1] = 1427;
        points[185][2] = 1399;

        points[186][0] = 1806;
        points[186][1] = 1424;
        points[186][2] = 1413;

        points[187][0] = 1800;
        points[187][1] = 1422;
        points[187][2] = 1426;

        points[188][0] = 1792;
        points[188][1] = 1425;
        points[188][2] = 1439;

        points[189][0] = 1783;
        points[189][1] = 1427;
        points[189][2] = 1452;

        points[190][0] = 1771;
        points[190][1] = 1429;
        points[190][2] = 1471;

        points[191][0] = 1759;
        points[191][1] = 1432;
        points[191][2] = 1486;

        points[192][0] = 1754;
        points[192][1] = 1437;
        points[192][2] = 1490;

        points[193][0] = 1746;
        points[193][1] = 1453;
        points[193][2] = 1488;

        points[194][0] = 1742;
        points[194][1] = 1449;
        points[194][2] = 1498;

        points[195][0] = 1733;
        points[195][1] = 1449;
        points[195][2] = 1511;

        points[196][0] = 1728;
        points[196][1] = 1447;
        points[196][2] = 1520;

        points[197][0] = 1716;
        points[197][1] = 1451;
        points[197][2] = 1533;

        points[198][0] = 1705;
        points[198][1] = 1458;
        points[198][2] = 1541;

        points[199][0] = 1693;
        points[199][1] = 1465;
        points[199][2] = 1550;

        points[200][0] = 1683;
        points[200][1] = 1476;
        points[200][2] = 1554;

        points[201][0] = 1670;
        points[201][1] = 1491;
        points[201][2] = 1557;

        points[202][0] = 1657;
        points[202][1] = 1500;
        points[202][2] = 1564;

        points[203][0] = 1649;
        points[203][1] = 1498;
        points[203][2] = 1575;

        points[204][0] = 1651;
        points[204][1] = 1484;
        points[204][2] = 1584;

        points[205][0] = 1661;
        points[205][1] = 1472;
        points[205][2] = 1584;

        points[206][0] = 1675;
        points[206][1] = 1455;
        points[206][2] = 1580;

        points[207][0] = 1687;
        points[207][1] = 1443;
        points[207][2] = 1576;

        points[208][0] = 1698;
        points[208][1] = 1426;
        points[208][2] = 1575;

        points[209][0] = 1701;
        points[209][1] = 1437;
        points[209][2] = 1563;

        points[210][0] = 1712;
        points[210][1] = 1422;
        points[210][2] = 1561;

        points[211][0] = 1717;
        points[211][1] = 1409;
        points[211][2] = 1565;

        points[212][0] = 1728;
        points[212][1] = 1408;
        points[212][2] = 1551;

        points[213][0] = 1739;
        points[213][1] = 1411;
        points[213][2] = 1534;

        points[214][0] = 1743;
        points[214][1] = 1428;
        points[214][2] = 1514;

        points[215][0] = 1747;
        points[215][1] = 1436;
        points[215][2] = 1502;

        points[216][0] = 1759;
        points[216][1] = 1415;
        points[216][2] = 1502;

        points[217][0] = 1774;
        points[217][1] = 1403;
        points[217][2] = 1488;

        points[218][0] = 1789;
        points[218][1] = 1392;
        points[218][2] = 1474;

        points[219][0] = 1798;
        points[219][1] = 1380;
        points[219][2] = 1467;

        points[220][0] = 1800;
        points[220][1] = 1372;
        points[220][2] = 1471;

        points[221][0] = 1799;
        points[221][1] = 1352;
        points[221][2] = 1487;

        points[222][0] = 1793;
        points[222][1] = 1345;
        points[222][2] = 1502;

        points[223][0] = 1799;
        points[223][1] = 1326;
        points[223][2] = 1506;

        points[224][0] = 1795;
        points[224][1] = 1322;
        points[224][2] = 1513;

        points[225][0] = 1792;
        points[225][1] = 1307;
        points[225][2] = 1528;

        points[226][0] = 1781;
        points[226][1] = 1292;
        points[226][2] = 1552;

        points[227][0] = 1769;
        points[227][1] = 1286;
        points[227][2] = 1572;

        points[228][0] = 1762;
        points[228][1] = 1280;
        points[228][2] = 1584;

        points[229][0] = 1759;
        points[229][1] = 1265;
        points[229][2] = 1594;

        points[230][0] = 1741;
        points[230][1] = 1256;
        points[230][2] = 1620;

        points[231][0] = 1735;
        points[231][1] = 1248;
        points[231][2] = 1631;

        points[232][0] = 1727;
        points[232][1] = 1237;
        points[232][2] = 1644;

        points[233][0] = 1715;
        points[233][1] = 1234;
        points[233][2] = 1659;

        points[234][0] = 1700;
        points[234][1] = 1230;
        points[234][2] = 1676;

        points[235][0] = 1686;
        points[235][1] = 1220;
        points[235][2] = 1693;

        points[236][0] = 1674;
        points[236][1] = 1220;
        points[236][2] = 1706;

        points[237][0] = 1667;
        points[237][1] = 1229;
        points[237][2] = 1709;

        points[238][0] = 1658;
        points[238][1] = 1251;
        points[238][2] = 1710;

        points[239][0] = 1652;
        points[239][1] = 1270;
        points[239][2] = 1709;

        points[240][0] = 1644;
        points[240][1] = 1289;
        points[240][2] = 1708;

        points[241][0] = 1630;
        points[241][1] = 1308;
        points[241][2] = 1713;

        points[242][0] = 1620;
        points[242][1] = 1326;
        points[242][2] = 1714;

        points[243][0] = 1602;
        points[243][1] = 1344;
        points[243][2] = 1720;

        points[244][0] = 1588;
        points[244][1] = 1356;
        points[244][2] = 1726;

        points[245][0] = 1583;
        points[245][1] = 1376;
        points[245][2] = 1720;

        points[246][0] = 1573;
        points[246][1] = 1394;
        points[246][2] = 1719;

        points[247][0] = 1560;
        points[247][1] = 1406;
        points[247][2] = 1722;

        points[248][0] = 1548;
        points[248][1] = 1417;
        points[248][2] = 1725;

        points[249][0] = 1537;
        points[249][1] = 1432;
        points[249][2] = 1724;

        points[250][0] = 1526;
        points[250][1] = 1448;
        points[250][2] = 1723;

        points[251][0] = 1512;
        points[251][1] = 1459;
        points[251][2] = 1726;

        points[252][0] = 1502;
        points[252][1] = 1467;
        points[252][2] = 1728;

        points[253][0] = 1497;
        points[253][1] = 1482;
        points[253][2] = 1721;

        points[254][0] = 1495;
        points[254][1] = 1467;
        points[254][2] = 1733;

        points[255][0] = 1465;
        points[255][1] = 1498;
        points[255][2] = 1732;

        points[256][0] = 1456;
        points[256][1] = 1516;
        points[256][2] = 1725;

        points[257][0] = 1468;
        points[257][1] = 1516;
        points[257][2] = 1717;

        points[258][0] = 1479;
        points[258][1] = 1523;
        points[258][2] = 1705;

        points[259][0] = 1480;
        points[259][1] = 1540;
        points[259][2] = 1692;

        points[260][0] = 1481;
        points[260][1] = 1554;
        points[260][2] = 1680;

        points[261][0] = 1478;
        points[261][1] = 1569;
        points[261][2] = 1669;

        points[262][0] = 1472;
        points[262][1] = 1583;
        points[262][2] = 1661;

        points[263][0] = 1472;
        points[263][1] = 1597;
        points[263][2] = 1649;

        points[264][0] = 1466;
        points[264][1] = 1593;
        points[264][2] = 1657;

        points[265][0] = 1452;
        points[265][1] = 1596;
        points[265][2] = 1664;

        points[266][0] = 1448;
        points[266][1] = 1589;
        points[266][2] = 1673;

        points[267][0] = 1433;
        points[267][1] = 1588;
        points[267][2] = 1683;

        points[268][0] = 1422;
        points[268][1] = 1594;
        points[268][2] = 1685;

        points[269][0] = 1410;
        points[269][1] = 1596;
        points[269][2] = 1690;

        points[270][0] = 1406;
        points[270][1] = 1591;
        points[270][2] = 1697;

        points[271][0] = 1397;
        points[271][1] = 1590;
        points[271][2] = 1703;

        points[272][0] = 1390;
        points[272][1] = 1593;
        points[272][2] = 1705;

        points[273][0] = 1375;
        points[273][1] = 1598;
        points[273][2] = 1709;

        points[274][0] = 1364;
        points[274][1] = 1601;
        points[274][2] = 1711;

        points[275][0] = 1362;
        points[275][1] = 1607;
        points[275][2] = 1708;

        points[276][0] = 1353;
        points[276][1] = 1614;
        points[276][2] = 1706;

        points[277][0] = 1345;
        points[277][1] = 1618;
        points[277][2] = 1707;

        points[278][0] = 1346;
        points[278][1] = 1629;
        points[278][2] = 1696;

        points[279][0] = 1341;
        points[279][1] = 1633;
        points[279][2] = 1695;

        points[280][0] = 1335;
        points[280][1] = 1640;
        points[280][2] = 1692;

        points[281][0] = 1347;
        points[281][1] = 1648;
        points[281][2] = 1678;

        points[282][0] = 1356;
        points[282][1] = 1646;
        points[282][2] = 1675;

        points[283][0] = 1368;
        points[283][1] = 1650;
        points[283][2] = 1665;

        points[284][0] = 1381;
        points[284][1] = 1656;
        points[284][2] = 1652;

        points[285][0] = 1393;
        points[285][1] = 1662;
        points[285][2] = 1638;

        points[286][0] = 1407;
        points[286][1] = 1666;
        points[286][2] = 1625;

        points[287][0] = 1423;
        points[287][1] = 1667;
        points[287][2] = 1613;

        points[288][0] = 1437;
        points[288][1] = 1665;
        points[288][2] = 1606;

        points[289][0] = 1451;
        points[289][1] = 1657;
        points[289][2] = 1603;

        points[290][0] = 1464;
        points[290][1] = 1655;
        points[290][2] = 1596;

        points[291][0] = 1479;
        points[291][1] = 1655;
        points[291][2] = 1584;

        points[292][0] = 1491;
        points[292][1] = 1658;
        points[292][2] = 1570;

        points[293][0] = 1489;
        points[293][1] = 1672;
        points[293][2] = 1556;

        points[294][0] = 1473;
        points[294][1] = 1681;
        points[294][2] = 1559;

        points[295][0] = 1459;
        points[295][1] = 1689;
        points[295][2] = 1561;

        points[296][0] = 1442;
        points[296][1] = 1699;
        points[296][2] = 1562;

        points[297][0] = 1426;
        points[297][1] = 1705;
        points[297][2] = 1567;

        points[298][0] = 1424;
        points[298][1] = 1714;
        points[298][2] = 1556;

        points[299][0] = 1425;
        points[299][1] = 1720;
        points[299][2] = 1548;

        points[300][0] = 1428;
        points[300][1] = 1732;
        points[300][2] = 1530;

        points[301][0] = 1419;
        points[301][1] = 1730;
        points[301][2] = 1539;

        points[302][0] = 1407;
        points[302][1] = 1726;
        points[302][2] = 1554;

        points[303][0] = 1397;
        points[303][1] = 1721;
        points[303][2] = 1568;

        points[304][0] = 1396;
        points[304][1] = 1714;
        points[304][2] = 1577;

        points[305][0] = 1403;
        points[305][1] = 1711;
        points[305][2] = 1576;

        points[306][0] = 1414;
        points[306][1] = 1711;
        points[306][2] = 1568;

        points[307][0] = 1420;
        points[307][1] = 1706;
        points[307][2] = 1570;

        points[308][0] = 1406;
        points[308][1] = 1704;
        points[308][2] = 1583;

        points[309][0] = 1397;
        points[309][1] = 1699;
        points[309][2] = 1595;

        points[310][0] = 1388;
        points[310][1] = 1706;
        points[310][2] = 1593;

        points[311][0] = 1378;
        points[311][1] = 1711;
        points[311][2] = 1593;

        points[312][0] = 1383;
        points[312][1] = 1719;
        points[312][2] = 1580;

        points[313][0] = 1378;
        points[313][1] = 1720;
        points[313][2] = 1582;

        points[314][0] = 1363;
        points[314][1] = 1723;
        points[314][2] = 1588;

        points[315][0] = 1350;
        points[315][1] = 1720;
        points[315][2] = 1599;

        points[316][0] = 1346;
        points[316][1] = 1712;
        points[316][2] = 1611;

        points[317][0] = 1343;
        points[317][1] = 1700;
        points[317][2] = 1626;

        points[318][0] = 1345;
        points[318][1] = 1688;
        points[318][2] = 1639;

        points[319][0] = 1339;
        points[319][1] = 1676;
        points[319][2] = 1654;

        points[320][0] = 1349;
        points[320][1] = 1663;
        points[320][2] = 1662;

        points[321][0] = 1363;
        points[321][1] = 1657;
        points[321][2] = 1661;

        points[322][0] = 1358;
        points[322][1] = 1653;
        points[322][2] = 1667;

        points[323][0] = 1353;
        points[323][1] = 1653;
        points[323][2] = 1670;

        points[324][0] = 1346;
        points[324][1] = 1653;
        points[324][2] = 1673;

        points[325][0] = 1337;
        points[325][1] = 1650;
        points[325][2] = 1681;

        points[326][0] = 1331;
        points[326][1] = 1651;
        points[326][2] = 1683;

        points[327][0] = 1323;
        points[327][1] = 1652;
        points[327][2] = 1686;

        points[328][0] = 1315;
        points[328][1] = 1652;
        points[328][2] = 1690;

        points[329][0] = 1307;
        points[329][1] = 1651;
        points[329][2] = 1694;

        points[330][0] = 1304;
        points[330][1] = 1645;
        points[330][2] = 1702;

        points[331][0] = 1290;
        points[331][1] = 1645;
        points[331][2] = 1707;

        points[332][0] = 1297;
        points[332][1] = 1639;
        points[332][2] = 1710;

        points[333][0] = 1301;
        points[333][1] = 1636;
        points[333][2] = 1710;

        points[334][0] = 1303;
        points[334][1] = 1633;
        points[334][2] = 1712;

        points[335][0] = 1299;
        points[335][1] = 1635;
        points[335][2] = 1713;

        points[336][0] = 1297;
        points[336][1] = 1633;
        points[336][2] = 1714;

        points[337][0] = 1301;
        points[337][1] = 1629;
        points[337][2] = 1716;

        points[338][0] = 1298;
        points[338][1] = 1628;
        points[338][2] = 1719;

        points[339][0] = 1300;
        points[339][1] = 1626;
        points[339][2] = 1720;

        points[340][0] = 1302;
        points[340][1] = 1627;
        points[340][2] = 1718;

        points[341][0] = 1314;
        points[341][1] = 1621;
        points[341][2] = 1718;

        points[342][0] = 1312;
        points[342][1] = 1624;
        points[342][2] = 1717;

        points[343][0] = 1304;
        points[343][1] = 1628;
        points[343][2] = 1716;

        points[344][0] = 1313;
        points[344][1] = 1623;
        points[344][2] = 1717;

        points[345][0] = 1318;
        points[345][1] = 1623;
        points[345][2] = 1715;

        points[346][0] = 1324;
        points[346][1] = 1616;
        points[346][2] = 1718;

        points[347][0] = 1316;
        points[347][1] = 1621;
        points[347][2] = 1717;

        points[348][0] = 1314;
        points[348][1] = 1621;
        points[348][2] = 1718;

        points[349][0] = 1317;
        points[349][1] = 1620;
        points[349][2] = 1718;

        points[350][0] = 1320;
        points[350][1] = 1614;
        points[350][2] = 1722;

        points[351][0] = 1320;
        points[351][1] = 1612;
        points[351][2] = 1724;

        points[352][0] = 1313;
        points[352][1] = 1616;
        points[352][2] = 1723;

        points[353][0] = 1306;
        points[353][1] = 1614;
        points[353][2] = 1728;

        points[354][0] = 1307;
        points[354][1] = 1611;
        points[354][2] = 1730;

        points[355][0] = 1314;
        points[355][1] = 1609;
        points[355][2] = 1729;

        points[356][0] = 1306;
        points[356][1] = 1609;
        points[356][2] = 1731;

        points[357][0] = 1303;
        points[357][1] = 1609;
        points[357][2] = 1733;

        points[358][0] = 1313;
        points[358][1] = 1598;
        points[358][2] = 1738;

        points[359][0] = 1313;
        points[359][1] = 1596;
        points[359][2] = 1740;

        points[360][0] = 1305;
        points[360][1] = 1600;
        points[360][2] = 1740;

        points[361][0] = 1304;
        points[361][1] = 1595;
        points[361][2] = 1744;

        points[362][0] = 1301;
        points[362][1] = 1600;
        points[362][2] = 1741;

        points[363][0] = 1297;
        points[363][1] = 1602;
        points[363][2] = 1742;

        points[364][0] = 1296;
        points[364][1] = 1599;
        points[364][2] = 1744;

        points[365][0] = 1291;
        points[365][1] = 1603;
        points[365][2] = 1743;

        points[366][0] = 1291;
        points[366][1] = 1607;
        points[366][2] = 1739;

        points[367][0] = 1282;
        points[367][1] = 1616;
        points[367][2] = 1736;

        points[368][0] = 1284;
        points[368][1] = 1618;
        points[368][2] = 1733;

        points[369][0] = 1291;
        points[369][1] = 1618;
        points[369][2] = 1731;

        points[370][0] = 1300;
        points[370][1] = 1616;
        points[370][2] = 1729;

        points[371][0] = 1306;
        points[371][1] = 1618;
        points[371][2] = 1724;

        points[372][0] = 1279;
        points[372][1] = 1622;
        points[372][2] = 1732;

        points[373][0] = 1290;
        points[373][1] = 1621;
        points[373][2] = 1728;

        points[374][0] = 1281;
        points[374][1] = 1621;
        points[374][2] = 1732;

        points[375][0] = 1276;
        points[375][1] = 1627;
        points[375][2] = 1729;

        points[376][0] = 1268;
        points[376][1] = 1631;
        points[376][2] = 1728;

        points[377][0] = 1259;
        points[377][1] = 1640;
        points[377][2] = 1724;

        points[378][0] = 1249;
        points[378][1] = 1646;
        points[378][2] = 1722;

        points[379][0] = 1247;
        points[379][1] = 1658;
        points[379][2] = 1712;

        points[380][0] = 1241;
        points[380][1] = 1667;
        points[380][2] = 1705;

        points[381][0] = 1231;
        points[381][1] = 1674;
        points[381][2] = 1702;

        points[382][0] = 1219;
        points[382][1] = 1679;
        points[382][2] = 1701;

        points[383][0] = 1208;
        points[383][1] = 1685;
        points[383][2] = 1698;

        points[384][0] = 1196;
        points[384][1] = 1687;
        points[384][2] = 1699;

        points[385][0] = 1187;
        points[385][1] = 1692;
        points[385][2] = 1697;

        points[386][0] = 1180;
        points[386][1] = 1699;
        points[386][2] = 1692;

        points[387][0] = 1175;
        points[387][1] = 1706;
        points[387][2] = 1686;

        points[388][0] = 1169;
        points[388][1] = 1704;
        points[388][2] = 1690;

        points[389][0] = 1164;
        points[389][1] = 1706;
        points[389][2] = 1689;

        points[390][0] = 1159;
        points[390][1] = 1713;
        points[390][2] = 1683;

        points[391][0] = 1151;
        points[391][1] = 1710;
        points[391][2] = 1688;

        points[392][0] = 1147;
        points[392][1] = 1702;
        points[392][2] = 1696;

        points[393][0] = 1153;
        points[393][1] = 1693;
        points[393][2] = 1705;

        points[394][0] = 1164;
        points[394][1] = 1688;
        points[394][2] = 1707;

        points[395][0] = 1171;
        points[395][1] = 1683;
        points[395][2] = 1710;

        points[396][0] = 1179;
        points[396][1] = 1674;
        points[396][2] = 1717;

        points[397][0] = 1192;
        points[397][1] = 1667;
        points[397][2] = 1720;

        points[398][0] = 1203;
        points[398][1] = 1666;
        points[398][2] = 1718;

        points[399][0] = 1204;
        points[399][1] = 1660;
        points[399][2] = 1723;

        points[400][0] = 1218;
        points[400][1] = 1655;
        points[400][2] = 1724;

        points[401][0] = 1231;
        points[401][1] = 1651;
        points[401][2] = 1723;

        points[402][0] = 1238;
        points[402][1] = 1646;
        points[402][2] = 1726;

        points[403][0] = 1240;
        points[403][1] = 1641;
        points[403][2] = 1729;

        points[404][0] = 1234;
        points[404][1] = 1640;
        points[404][2] = 1732;

        points[405][0] = 1226;
        points[405][1] = 1645;
        points[405][2] = 1730;

        points[406][0] = 1221;
        points[406][1] = 1645;
        points[406][2] = 1732;

        points[407][0] = 1218;
        points[407][1] = 1637;
        points[407][2] = 1739;

        points[408][0] = 1225;
        points[408][1] = 1632;
        points[408][2] = 1742;

        points[409][0] = 1222;
        points[409][1] = 1626;
        points[409][2] = 1747;

        points[410][0] = 1220;
        points[410][1] = 1617;
        points[410][2] = 1755;

        points[411][0] = 1217;
        points[411][1] = 1614;
        points[411][2] = 1759;

        points[412][0] = 1212;
        points[412][1] = 1614;
        points[412][2] = 1761;

        points[413][0] = 1209;
        points[413][1] = 1616;
        points[413][2] = 1760;

        points[414][0] = 1213;
        points[414][1] = 1623;
        points[414][2] = 1753;

        points[415][0] = 1212;
        points[415][1] = 1629;
        points[415][2] = 1748;

        points[416][0] = 1211;
        points[416][1] = 1633;
        points[416][2] = 1745;

        points[417][0] = 1201;
        points[417][1] = 1640;
        points[417][2] = 1742;

        points[418][0] = 1194;
        points[418][1] = 1645;
        points[418][2] = 1740;

        points[419][0] = 1188;
        points[419][1] = 1651;
        points[419][2] = 1736;

        points[420][0] = 1183;
        points[420][1] = 1653;
        points[420][2] = 1735;

        points[421][0] = 1174;
        points[421][1] = 1656;
        points[421][2] = 1734;

        points[422][0] = 1167;
        points[422][1] = 1658;
        points[422][2] = 1734;

        points[423][0] = 1162;
        points[423][1] = 1660;
        points[423][2] = 1734;

        points[424][0] = 1159;
        points[424][1] = 1662;
        points[424][2] = 1732;

        points[425][0] = 1144;
        points[425][1] = 1672;
        points[425][2] = 1726;

        points[426][0] = 1136;
        points[426][1] = 1678;
        points[426][2] = 1723;

        points[427][0] = 1130;
        points[427][1] = 1684;
        points[427][2] = 1718;

        points[428][0] = 1126;
        points[428][1] = 1692;
        points[428][2] = 1711;

        points[429][0] = 1116;
        points[429][1] = 1695;
        points[429][2] = 1709;

        points[430][0] = 1107;
        points[430][1] = 1697;
        points[430][2] = 1709;

        points[431][0] = 1099;
        points[431][1] = 1693;
        points[431][2] = 1714;

        points[432][0] = 1090;
        points[432][1] = 1688;
        points[432][2] = 1720;

        points[433][0] = 1081;
        points[433][1] = 1684;
        points[433][2] = 1725;

        points[434][0] = 1076;
        points[434][1] = 1681;
        points[434][2] = 1728;

        points[435][0] = 1065;
        points[435][1] = 1683;
        points[435][2] = 1727;

        points[436][0] = 1055;
        points[436][1] = 1685;
        points[436][2] = 1727;

        points[437][0] = 1043;
        points[437][1] = 1684;
        points[437][2] = 1728;

        points[438][0] = 1035;
        points[438][1] = 1678;
        points[438][2] = 1734;

        points[439][0] = 1037;
        points[439][1] = 1669;
        points[439][2] = 1742;

        points[440][0] = 1032;
        points[440][1] = 1661;
        points[440][2] = 1750;

        points[441][0] = 1018;
        points[441][1] = 1656;
        points[441][2] = 1754;

        points[442][0] = 1005;
        points[442][1] = 1647;
        points[442][2] = 1762;

        points[443][0] = 995;
        points[443][1] = 1640;
        points[443][2] = 1768;

        points[444][0] = 987;
        points[444][1] = 1631;
        points[444][2] = 1776;

        points[445][0] = 1001;
        points[445][1] = 1631;
        points[445][2] = 1776;

        points[446][0] = 1005;
        points[446][1] = 1623;
        points[446][2] = 1782;

        points[447][0] = 996;
        points[447][1] = 1615;
        points[447][2] = 1789;

        points[448][0] = 994;
        points[448][1] = 1608;
        points[448][2] = 1794;

        points[449][0] = 982;
        points[449][1] = 1605;
        points[449][2] = 1796;

        points[450][0] = 976;
        points[450][1] = 1596;
        points[450][2] = 1803;

        points[451][0] = 966;
        points[451][1] = 1596;
        points[451][2] = 1803;

        points[452][0] = 947;
        points[452][1] = 1595;
        points[452][2] = 1802;

        points[453][0] = 930;
        points[453][1] = 1586;
        points[453][2] = 1807;

        points[454][0] = 917;
        points[454][1] = 1590;
        points[454][2] = 1803;

        points[455][0] = 906;
        points[455][1] = 1602;
        points[455][2] = 1793;

        // Row 456 sits midway through the first outline. exportEntries writes it to catalog index
        // 456 + 3024 = 3480, which shows the offset applies inside an outline exactly as at its
        // edges; neighbouring rows stay neighbours in the catalog.
        points[456][0] = 893;
        points[456][1] = 1600;
        points[456][2] = 1793;

        points[457][0] = 880;
        points[457][1] = 1601;
        points[457][2] = 1790;

        points[458][0] = 883;
        points[458][1] = 1611;
        points[458][2] = 1783;

        points[459][0] = 879;
        points[459][1] = 1621;
        points[459][2] = 1775;

        points[460][0] = 876;
        points[460][1] = 1625;
        points[460][2] = 1771;

        points[461][0] = 884;
        points[461][1] = 1639;
        points[461][2] = 1761;

        points[462][0] = 888;
        points[462][1] = 1650;
        points[462][2] = 1752;

        points[463][0] = 889;
        points[463][1] = 1663;
        points[463][2] = 1741;

        points[464][0] = 890;
        points[464][1] = 1672;
        points[464][2] = 1732;

        points[465][0] = 886;
        points[465][1] = 1680;
        points[465][2] = 1724;

        points[466][0] = 896;
        points[466][1] = 1685;
        points[466][2] = 1721;

        points[467][0] = 896;
        points[467][1] = 1687;
        points[467][2] = 1719;

        points[468][0] = 912;
        points[468][1] = 1687;
        points[468][2] = 1721;

        points[469][0] = 923;
        points[469][1] = 1687;
        points[469][2] = 1722;

        points[470][0] = 939;
        points[470][1] = 1687;
        points[470][2] = 1724;

        points[471][0] = 956;
        points[471][1] = 1686;
        points[471][2] = 1726;

        points[472][0] = 968;
        points[472][1] = 1686;
        points[472][2] = 1727;

        points[473][0] = 980;
        points[473][1] = 1684;
        points[473][2] = 1729;

        points[474][0] = 986;
        points[474][1] = 1691;
        points[474][2] = 1722;

        points[475][0] = 989;
        points[475][1] = 1701;
        points[475][2] = 1713;

        points[476][0] = 989;
        points[476][1] = 1711;
        points[476][2] = 1703;

        points[477][0] = 989;
        points[477][1] = 1720;
        points[477][2] = 1694;

        points[478][0] = 980;
        points[478][1] = 1726;
        points[478][2] = 1687;

        points[479][0] = 975;
        points[479][1] = 1735;
        points[479][2] = 1678;

        points[480][0] = 963;
        points[480][1] = 1737;
        points[480][2] = 1675;

        points[481][0] = 953;
        points[481][1] = 1738;
        points[481][2] = 1673;

        points[482][0] = 950;
        points[482][1] = 1741;
        points[482][2] = 1669;

        points[483][0] = 948;
        points[483][1] = 1748;
        points[483][2] = 1662;

        points[484][0] = 956;
        points[484][1] = 1750;
        points[484][2] = 1660;

        points[485][0] = 966;
        points[485][1] = 1751;
        points[485][2] = 1660;

        points[486][0] = 973;
        points[486][1] = 1748;
        points[486][2] = 1663;

        points[487][0] = 986;
        points[487][1] = 1749;
        points[487][2] = 1662;

        points[488][0] = 983;
        points[488][1] = 1760;
        points[488][2] = 1650;

        points[489][0] = 988;
        points[489][1] = 1761;
        points[489][2] = 1649;

        points[490][0] = 990;
        points[490][1] = 1758;
        points[490][2] = 1652;

        points[491][0] = 1001;
        points[491][1] = 1756;
        points[491][2] = 1654;

        points[492][0] = 1004;
        points[492][1] = 1762;
        points[492][2] = 1648;

        points[493][0] = 1019;
        points[493][1] = 1768;
        points[493][2] = 1640;

        points[494][0] = 1021;
        points[494][1] = 1775;
        points[494][2] = 1631;

        points[495][0] = 1028;
        points[495][1] = 1777;
        points[495][2] = 1628;

        points[496][0] = 1038;
        points[496][1] = 1781;
        points[496][2] = 1623;

        points[497][0] = 1043;
        points[497][1] = 1785;
        points[497][2] = 1617;

        points[498][0] = 1047;
        points[498][1] = 1788;
        points[498][2] = 1614;

        points[499][0] = 1051;
        points[499][1] = 1796;
        points[499][2] = 1603;

        points[500][0] = 1053;
        points[500][1] = 1798;
        points[500][2] = 1601;

        points[501][0] = 1062;
        points[501][1] = 1792;
        points[501][2] = 1608;

        points[502][0] = 1059;
        points[502][1] = 1797;
        points[502][2] = 1601;

        points[503][0] = 1061;
        points[503][1] = 1802;
        points[503][2] = 1594;

        points[504][0] = 1078;
        points[504][1] = 1806;
        points[504][2] = 1587;

        points[505][0] = 1084;
        points[505][1] = 1805;
        points[505][2] = 1587;

        points[506][0] = 1093;
        points[506][1] = 1806;
        points[506][2] = 1584;

        points[507][0] = 1092;
        points[507][1] = 1812;
        points[507][2] = 1577;

        points[508][0] = 1088;
        points[508][1] = 1818;
        points[508][2] = 1569;

        points[509][0] = 1087;
        points[509][1] = 1823;
        points[509][2] = 1561;

        points[510][0] = 1081;
        points[510][1] = 1827;
        points[510][2] = 1557;

        points[511][0] = 1079;
        points[511][1] = 1832;
        points[511][2] = 1550;

        points[512][0] = 1081;
        points[512][1] = 1837;
        points[512][2] = 1541;

        points[513][0] = 1084;
        points[513][1] = 1840;
        points[513][2] = 1536;

        points[514][0] = 1092;
        points[514][1] = 1842;
        points[514][2] = 1531;

        points[515][0] = 1098;
        points[515][1] = 1844;
        points[515][2] = 1527;

        points[516][0] = 1099;
        points[516][1] = 1842;
        points[516][2] = 1530;

        points[517][0] = 1100;
        points[517][1] = 1835;
        points[517][2] = 1541;

        points[518][0] = 1107;
        points[518][1] = 1832;
        points[518][2] = 1544;

        points[519][0] = 1104;
        points[519][1] = 1830;
        points[519][2] = 1547;

        points[520][0] = 1100;
        points[520][1] = 1827;
        points[520][2] = 1553;

        points[521][0] = 1106;
        points[521][1] = 1824;
        points[521][2] = 1557;

        points[522][0] = 1107;
        points[522][1] = 1819;
        points[522][2] = 1563;

        points[523][0] = 1097;
        points[523][1] = 1821;
        points[523][2] = 1563;

        points[524][0] = 1101;
        points[524][1] = 1816;
        points[524][2] = 1569;

        points[525][0] = 1110;
        points[525][1] = 1813;
        points[525][2] = 1572;

        points[526][0] = 1120;
        points[526][1] = 1811;
        points[526][2] = 1572;

        points[527][0] = 1130;
        points[527][1] = 1813;
        points[527][2] = 1568;

        points[528][0] = 1142;
        points[528][1] = 1810;
        points[528][2] = 1568;

        points[529][0] = 1154;
        points[529][1] = 1810;
        points[529][2] = 1566;

        points[530][0] = 1162;
        points[530][1] = 1812;
        points[530][2] = 1561;

        points[531][0] = 1165;
        points[531][1] = 1814;
        points[531][2] = 1558;

        points[532][0] = 1166;
        points[532][1] = 1815;
        points[532][2] = 1556;

        points[533][0] = 1176;
        points[533][1] = 1817;
        points[533][2] = 1549;

        points[534][0] = 1187;
        points[534][1] = 1814;
        points[534][2] = 1550;

        points[535][0] = 1197;
        points[535][1] = 1814;
        points[535][2] = 1546;

        points[536][0] = 1205;
        points[536][1] = 1817;
        points[536][2] = 1539;

        points[537][0] = 1208;
        points[537][1] = 1822;
        points[537][2] = 1530;

        points[538][0] = 1204;
        points[538][1] = 1826;
        points[538][2] = 1526;

        points[539][0] = 1201;
        points[539][1] = 1830;
        points[539][2] = 1520;

        points[540][0] = 1199;
        points[540][1] = 1835;
        points[540][2] = 1513;

        points[541][0] = 1198;
        points[541][1] = 1842;
        points[541][2] = 1501;

        points[542][0] = 1200;
        points[542][1] = 1844;
        points[542][2] = 1497;

        points[543][0] = 1204;
        points[543][1] = 1846;
        points[543][2] = 1493;

        points[544][0] = 1213;
        points[544][1] = 1842;
        points[544][2] = 1496;

        points[545][0] = 1222;
        points[545][1] = 1840;
        points[545][2] = 1496;

        points[546][0] = 1221;
        points[546][1] = 1847;
        points[546][2] = 1484;

        points[547][0] = 1214;
        points[547][1] = 1851;
        points[547][2] = 1479;

        points[548][0] = 1210;
        points[548][1] = 1853;
        points[548][2] = 1477;

        points[549][0] = 1205;
        points[549][1] = 1857;
        points[549][2] = 1472;

        points[550][0] = 1208;
        points[550][1] = 1861;
        points[550][2] = 1465;

        points[551][0] = 1214;
        points[551][1] = 1862;
        points[551][2] = 1460;

        points[552][0] = 1221;
        points[552][1] = 1863;
        points[552][2] = 1455;

        points[553][0] = 1228;
        points[553][1] = 1862;
        points[553][2] = 1453;

        points[554][0] = 1238;
        points[554][1] = 1861;
        points[554][2] = 1449;

        points[555][0] = 1241;
        points[555][1] = 1865;
        points[555][2] = 1441;

        points[556][0] = 1252;
        points[556][1] = 1865;
        points[556][2] = 1434;

        points[557][0] = 1248;
        points[557][1] = 1868;
        points[557][2] = 1431;

        points[558][0] = 1240;
        points[558][1] = 1869;
        points[558][2] = 1434;

        points[559][0] = 1232;
        points[559][1] = 1871;
        points[559][2] = 1433;

        points[560][0] = 1223;
        points[560][1] = 1871;
        points[560][2] = 1438;

        points[561][0] = 1216;
        points[561][1] = 1869;
        points[561][2] = 1446;

        points[562][0] = 1205;
        points[562][1] = 1866;
        points[562][2] = 1456;

        points[563][0] = 1195;
        points[563][1] = 1866;
        points[563][2] = 1459;

        points[564][0] = 1190;
        points[564][1] = 1870;
        points[564][2] = 1456;

        points[565][0] = 1181;
        points[565][1] = 1871;
        points[565][2] = 1456;

        points[566][0] = 1177;
        points[566][1] = 1874;
        points[566][2] = 1453;

        points[567][0] = 1182;
        points[567][1] = 1877;
        points[567][2] = 1445;

        points[568][0] = 1176;
        points[568][1] = 1880;
        points[568][2] = 1442;

        points[569][0] = 1173;
        points[569][1] = 1882;
        points[569][2] = 1438;

        points[570][0] = 1169;
        points[570][1] = 1887;
        points[570][2] = 1431;

        points[571][0] = 1165;
        points[571][1] = 1888;
        points[571][2] = 1428;

        points[572][0] = 1166;
        points[572][1] = 1891;
        points[572][2] = 1423;

        points[573][0] = 1170;
        points[573][1] = 1894;
        points[573][2] = 1415;

        points[574][0] = 1170;
        points[574][1] = 1897;
        points[574][2] = 1409;

        points[575][0] = 1173;
        points[575][1] = 1899;
        points[575][2] = 1403;

        points[576][0] = 1176;
        points[576][1] = 1903;
        points[576][2] = 1392;

        points[577][0] = 1177;
        points[577][1] = 1906;
        points[577][2] = 1386;

        points[578][0] = 1179;
        points[578][1] = 1908;
        points[578][2] = 1379;

        points[579][0] = 1176;
        points[579][1] = 1911;
        points[579][2] = 1373;

        points[580][0] = 1170;
        points[580][1] = 1912;
        points[580][2] = 1373;

        points[581][0] = 1162;
        points[581][1] = 1913;
        points[581][2] = 1375;

        points[582][0] = 1157;
        points[582][1] = 1912;
        points[582][2] = 1378;

        points[583][0] = 1155;
        points[583][1] = 1910;
        points[583][2] = 1384;

        points[584][0] = 1155;
        points[584][1] = 1908;
        points[584][2] = 1388;

        points[585][0] = 1154;
        points[585][1] = 1906;
        points[585][2] = 1394;

        points[586][0] = 1157;
        points[586][1] = 1903;
        points[586][2] = 1401;

        points[587][0] = 1156;
        points[587][1] = 1899;
        points[587][2] = 1409;

        points[588][0] = 1153;
        points[588][1] = 1897;
        points[588][2] = 1414;

        points[589][0] = 1147;
        points[589][1] = 1895;
        points[589][2] = 1422;

        points[590][0] = 1143;
        points[590][1] = 1892;
        points[590][2] = 1429;

        points[591][0] = 1142;
        points[591][1] = 1889;
        points[591][2] = 1436;

        points[592][0] = 1139;
        points[592][1] = 1886;
        points[592][2] = 1443;

        points[593][0] = 1142;
        points[593][1] = 1881;
        points[593][2] = 1452;

        points[594][0] = 1142;
        points[594][1] = 1877;
        points[594][2] = 1459;

        points[595][0] = 1148;
        points[595][1] = 1871;
        points[595][2] = 1468;

        points[596][0] = 1155;
        points[596][1] = 1869;
        points[596][2] = 1470;

        points[597][0] = 1161;
        points[597][1] = 1866;
        points[597][2] = 1473;

        points[598][0] = 1164;
        points[598][1] = 1864;
        points[598][2] = 1476;

        points[599][0] = 1162;
        points[599][1] = 1862;
        points[599][2] = 1481;

        points[600][0] = 1161;
        points[600][1] = 1858;
        points[600][2] = 1488;

        points[601][0] = 1157;
        points[601][1] = 1857;
        points[601][2] = 1492;

        points[602][0] = 1152;
        points[602][1] = 1854;
        points[602][2] = 1498;

        points[603][0] = 1152;
        points[603][1] = 1848;
        points[603][2] = 1507;

        points[604][0] = 1155;
        points[604][1] = 1841;
        points[604][2] = 1518;

        points[605][0] = 1155;
        points[605][1] = 1838;
        points[605][2] = 1524;

        points[606][0] = 1155;
        points[606][1] = 1832;
        points[606][2] = 1532;

        points[607][0] = 1150;
        points[607][1] = 1830;
        points[607][2] = 1537;

        points[608][0] = 1140;
        points[608][1] = 1830;
        points[608][2] = 1541;

        points[609][0] = 1140;
        points[609][1] = 1823;
        points[609][2] = 1551;

        points[610][0] = 1133;
        points[610][1] = 1823;
        points[610][2] = 1552;

        points[611][0] = 1126;
        points[611][1] = 1825;
        points[611][2] = 1551;

        points[612][0] = 1125;
        points[612][1] = 1821;
        points[612][2] = 1557;

        points[613][0] = 1123;
        points[613][1] = 1818;
        points[613][2] = 1561;

        points[614][0] = 1116;
        points[614][1] = 1819;
        points[614][2] = 1562;

        points[615][0] = 1113;
        points[615][1] = 1823;
        points[615][2] = 1557;

        points[616][0] = 1115;
        points[616][1] = 1828;
        points[616][2] = 1549;

        points[617][0] = 1122;
        points[617][1] = 1831;
        points[617][2] = 1543;

        points[618][0] = 1123;
        points[618][1] = 1833;
        points[618][2] = 1539;

        points[619][0] = 1119;
        points[619][1] = 1838;
        points[619][2] = 1533;

        points[620][0] = 1112;
        points[620][1] = 1845;
        points[620][2] = 1524;

        points[621][0] = 1106;
        points[621][1] = 1850;
        points[621][2] = 1516;

        points[622][0] = 1104;
        points[622][1] = 1852;
        points[622][2] = 1513;

        points[623][0] = 1102;
        points[623][1] = 1854;
        points[623][2] = 1510;

        points[624][0] = 1095;
        points[624][1] = 1860;
        points[624][2] = 1502;

        points[625][0] = 1091;
        points[625][1] = 1857;
        points[625][2] = 1507;

        points[626][0] = 1084;
        points[626][1] = 1855;
        points[626][2] = 1512;

        points[627][0] = 1078;
        points[627][1] = 1850;
        points[627][2] = 1521;

        points[628][0] = 1070;
        points[628][1] = 1848;
        points[628][2] = 1526;

        points[629][0] = 1062;
        points[629][1] = 1850;
        points[629][2] = 1523;

        points[630][0] = 1054;
        points[630][1] = 1852;
        points[630][2] = 1520;

        points[631][0] = 1050;
        points[631][1] = 1859;
        points[631][2] = 1510;

        points[632][0] = 1048;
        points[632][1] = 1862;
        points[632][2] = 1505;

        points[633][0] = 1045;
        points[633][1] = 1866;
        points[633][2] = 1497;

        points[634][0] = 1041;
        points[634][1] = 1872;
        points[634][2] = 1488;

        points[635][0] = 1042;
        points[635][1] = 1877;
        points[635][2] = 1478;

        points[636][0] = 1044;
        points[636][1] = 1883;
        points[636][2] = 1467;

        points[637][0] = 1051;
        points[637][1] = 1887;
        points[637][2] = 1459;

        points[638][0] = 1061;
        points[638][1] = 1891;
        points[638][2] = 1450;

        points[639][0] = 1069;
        points[639][1] = 1894;
        points[639][2] = 1442;

        points[640][0] = 1077;
        points[640][1] = 1898;
        points[640][2] = 1433;

        points[641][0] = 1079;
        points[641][1] = 1902;
        points[641][2] = 1425;

        points[642][0] = 1084;
        points[642][1] = 1905;
        points[642][2] = 1416;

        points[643][0] = 1089;
        points[643][1] = 1908;
        points[643][2] = 1409;

        points[644][0] = 1088;
        points[644][1] = 1912;
        points[644][2] = 1401;

        points[645][0] = 1090;
        points[645][1] = 1916;
        points[645][2] = 1391;

        points[646][0] = 1092;
        points[646][1] = 1919;
        points[646][2] = 1382;

        points[647][0] = 1096;
        points[647][1] = 1922;
        points[647][2] = 1374;

        points[648][0] = 1098;
        points[648][1] = 1925;
        points[648][2] = 1367;

        points[649][0] = 1099;
        points[649][1] = 1927;
        points[649][2] = 1362;

        points[650][0] = 1101;
        points[650][1] = 1929;
        points[650][2] = 1357;

        points[651][0] = 1097;
        points[651][1] = 1931;
        points[651][2] = 1351;

        points[652][0] = 1096;
        points[652][1] = 1934;
        points[652][2] = 1345;

        points[653][0] = 1097;
        points[653][1] = 1935;
        points[653][2] = 1341;

        points[654][0] = 1107;
        points[654][1] = 1934;
        points[654][2] = 1340;

        points[655][0] = 1104;
        points[655][1] = 1936;
        points[655][2] = 1337;

        points[656][0] = 1118;
        points[656][1] = 1937;
        points[656][2] = 1328;

        points[657][0] = 1108;
        points[657][1] = 1938;
        points[657][2] = 1329;

        points[658][0] = 1110;
        points[658][1] = 1940;
        points[658][2] = 1323;

        points[659][0] = 1115;
        points[659][1] = 1941;
        points[659][2] = 1317;

        points[660][0] = 1121;
        points[660][1] = 1941;
        points[660][2] = 1316;

        points[661][0] = 1130;
        points[661][1] = 1941;
        points[661][2] = 1311;

        points[662][0] = 1133;
        points[662][1] = 1943;
        points[662][2] = 1305;

        points[663][0] = 1136;
        points[663][1] = 1944;
        points[663][2] = 1301;

        points[664][0] = 1136;
        points[664][1] = 1946;
        points[664][2] = 1293;

        points[665][0] = 1141;
        points[665][1] = 1945;
        points[665][2] = 1294;

        points[666][0] = 1144;
        points[666][1] = 1941;
        points[666][2] = 1307;

        points[667][0] = 1145;
        points[667][1] = 1943;
        points[667][2] = 1299;

        points[668][0] = 1144;
        points[668][1] = 1945;
        points[668][2] = 1295;

        points[669][0] = 1145;
        points[669][1] = 1946;
        points[669][2] = 1291;

        points[670][0] = 1150;
        points[670][1] = 1943;
        points[670][2] = 1297;

        points[671][0] = 1151;
        points[671][1] = 1944;
        points[671][2] = 1294;

        points[672][0] = 1150;
        points[672][1] = 1945;
        points[672][2] = 1291;

        points[673][0] = 1149;
        points[673][1] = 1946;
        points[673][2] = 1287;

        points[674][0] = 1154;
        points[674][1] = 1946;
        points[674][2] = 1285;

        points[675][0] = 1160;
        points[675][1] = 1945;
        points[675][2] = 1285;

        points[676][0] = 1165;
        points[676][1] = 1944;
        points[676][2] = 1286;

        points[677][0] = 1171;
        points[677][1] = 1943;
        points[677][2] = 1286;

        points[678][0] = 1172;
        points[678][1] = 1941;
        points[678][2] = 1292;

        points[679][0] = 1164;
        points[679][1] = 1941;
        points[679][2] = 1297;

        points[680][0] = 1170;
        points[680][1] = 1939;
        points[680][2] = 1298;

        points[681][0] = 1175;
        points[681][1] = 1939;
        points[681][2] = 1297;

        points[682][0] = 1180;
        points[682][1] = 1938;
        points[682][2] = 1296;

        points[683][0] = 1183;
        points[683][1] = 1940;
        points[683][2] = 1289;

        points[684][0] = 1189;
        points[684][1] = 1938;
        points[684][2] = 1290;

        points[685][0] = 1185;
        points[685][1] = 1937;
        points[685][2] = 1295;

        points[686][0] = 1192;
        points[686][1] = 1936;
        points[686][2] = 1294;

        points[687][0] = 1199;
        points[687][1] = 1936;
        points[687][2] = 1291;

        points[688][0] = 1209;
        points[688][1] = 1935;
        points[688][2] = 1287;

        points[689][0] = 1217;
        points[689][1] = 1933;
        points[689][2] = 1287;

        points[690][0] = 1228;
        points[690][1] = 1930;
        points[690][2] = 1288;

        points[691][0] = 1238;
        points[691][1] = 1928;
        points[691][2] = 1287;

        points[692][0] = 1247;
        points[692][1] = 1926;
        points[692][2] = 1286;

        points[693][0] = 1255;
        points[693][1] = 1923;
        points[693][2] = 1289;

        points[694][0] = 1260;
        points[694][1] = 1919;
        points[694][2] = 1296;

        points[695][0] = 1260;
        points[695][1] = 1917;
        points[695][2] = 1303;

        points[696][0] = 1256;
        points[696][1] = 1915;
        points[696][2] = 1312;

        points[697][0] = 1251;
        points[697][1] = 1915;
        points[697][2] = 1317;

        points[698][0] = 1243;
        points[698][1] = 1916;
        points[698][2] = 1320;

        points[699][0] = 1236;
        points[699][1] = 1916;
        points[699][2] = 1324;

        points[700][0] = 1225;
        points[700][1] = 1918;
        points[700][2] = 1326;

        points[701][0] = 1217;
        points[701][1] = 1919;
        points[701][2] = 1328;

        points[702][0] = 1214;
        points[702][1] = 1919;
        points[702][2] = 1331;

        points[703][0] = 1222;
        points[703][1] = 1916;
        points[703][2] = 1334;

        points[704][0] = 1229;
        points[704][1] = 1914;
        points[704][2] = 1333;

        points[705][0] = 1235;
        points[705][1] = 1912;
        points[705][2] = 1337;

        points[706][0] = 1238;
        points[706][1] = 1908;
        points[706][2] = 1345;

        points[707][0] = 1245;
        points[707][1] = 1903;
        points[707][2] = 1352;

        points[708][0] = 1254;
        points[708][1] = 1901;
        points[708][2] = 1351;

        points[709][0] = 1264;
        points[709][1] = 1899;
        points[709][2] = 1349;

        points[710][0] = 1268;
        points[710][1] = 1900;
        points[710][2] = 1343;

        points[711][0] = 1262;
        points[711][1] = 1902;
        points[711][2] = 1343;

        points[712][0] = 1253;
        points[712][1] = 1905;
        points[712][2] = 1341;

        points[713][0] = 1251;
        points[713][1] = 1908;
        points[713][2] = 1335;

        points[714][0] = 1260;
        points[714][1] = 1906;
        points[714][2] = 1333;

        points[715][0] = 1270;
        points[715][1] = 1905;
        points[715][2] = 1330;

        points[716][0] = 1277;
        points[716][1] = 1904;
        points[716][2] = 1326;

        points[717][0] = 1274;
        points[717][1] = 1907;
        points[717][2] = 1321;

        points[718][0] = 1265;
        points[718][1] = 1911;
        points[718][2] = 1317;

        points[719][0] = 1267;
        points[719][1] = 1914;
        points[719][2] = 1306;

        points[720][0] = 1269;
        points[720][1] = 1916;
        points[720][2] = 1297;

        points[721][0] = 1267;
        points[721][1] = 1919;
        points[721][2] = 1291;

        points[722][0] = 1274;
        points[722][1] = 1917;
        points[722][2] = 1290;

        points[723][0] = 1279;
        points[723][1] = 1915;
        points[723][2] = 1290;

        points[724][0] = 1278;
        points[724][1] = 1918;
        points[724][2] = 1282;

        points[725][0] = 1268;
        points[725][1] = 1922;
        points[725][2] = 1279;

        points[726][0] = 1264;
        points[726][1] = 1925;
        points[726][2] = 1273;

        points[727][0] = 1259;
        points[727][1] = 1929;
        points[727][2] = 1266;

        points[728][0] = 1250;
        points[728][1] = 1932;
        points[728][2] = 1263;

        points[729][0] = 1258;
        points[729][1] = 1931;
        points[729][2] = 1258;

        points[730][0] = 1265;
        points[730][1] = 1930;
        points[730][2] = 1256;

        points[731][0] = 1271;
        points[731][1] = 1928;
        points[731][2] = 1256;

        points[732][0] = 1273;
        points[732][1] = 1927;
        points[732][2] = 1257;

        points[733][0] = 1272;
        points[733][1] = 1926;
        points[733][2] = 1261;

        points[734][0] = 1272;
        points[734][1] = 1923;
        points[734][2] = 1271;

        points[735][0] = 1278;
        points[735][1] = 1922;
        points[735][2] = 1268;

        points[736][0] = 1285;
        points[736][1] = 1920;
        points[736][2] = 1269;

        points[737][0] = 1289;
        points[737][1] = 1922;
        points[737][2] = 1259;

        points[738][0] = 1285;
        points[738][1] = 1924;
        points[738][2] = 1254;

        points[739][0] = 1284;
        points[739][1] = 1927;
        points[739][2] = 1246;

        points[740][0] = 1285;
        points[740][1] = 1928;
        points[740][2] = 1240;

        points[741][0] = 1285;
        points[741][1] = 1930;
        points[741][2] = 1232;

        points[742][0] = 1287;
        points[742][1] = 1931;
        points[742][2] = 1225;

        points[743][0] = 1288;
        points[743][1] = 1933;
        points[743][2] = 1216;

        points[744][0] = 1290;
        points[744][1] = 1934;
        points[744][2] = 1210;

        points[745][0] = 1297;
        points[745][1] = 1930;
        points[745][2] = 1215;

        points[746][0] = 1296;
        points[746][1] = 1930;
        points[746][2] = 1219;

        points[747][0] = 1298;
        points[747][1] = 1928;
        points[747][2] = 1225;

        points[748][0] = 1298;
        points[748][1] = 1927;
        points[748][2] = 1229;

        points[749][0] = 1300;
        points[749][1] = 1925;
        points[749][2] = 1233;

        points[750][0] = 1303;
        points[750][1] = 1925;
        points[750][2] = 1229;

        points[751][0] = 1303;
        points[751][1] = 1926;
        points[751][2] = 1224;

        points[752][0] = 1300;
        points[752][1] = 1930;
        points[752][2] = 1213;

        points[753][0] = 1300;
        points[753][1] = 1931;
        points[753][2] = 1207;

        points[754][0] = 1302;
        points[754][1] = 1932;
        points[754][2] = 1202;

        points[755][0] = 1305;
        points[755][1] = 1931;
        points[755][2] = 1199;

        points[756][0] = 1307;
        points[756][1] = 1932;
        points[756][2] = 1191;

        points[757][0] = 1307;
        points[757][1] = 1934;
        points[757][2] = 1185;

        points[758][0] = 1312;
        points[758][1] = 1932;
        points[758][2] = 1185;

        points[759][0] = 1317;
        points[759][1] = 1930;
        points[759][2] = 1186;

        points[760][0] = 1314;
        points[760][1] = 1932;
        points[760][2] = 1181;

        points[761][0] = 1313;
        points[761][1] = 1933;
        points[761][2] = 1175;

        points[762][0] = 1307;
        points[762][1] = 1936;
        points[762][2] = 1174;

        points[763][0] = 1301;
        points[763][1] = 1938;
        points[763][2] = 1170;

        points[764][0] = 1301;
        points[764][1] = 1938;
        points[764][2] = 1173;

        points[765][0] = 1298;
        points[765][1] = 1939;
        points[765][2] = 1174;

        points[766][0] = 1292;
        points[766][1] = 1940;
        points[766][2] = 1177;

        points[767][0] = 1287;
        points[767][1] = 1942;
        points[767][2] = 1174;

        points[768][0] = 1291;
        points[768][1] = 1942;
        points[768][2] = 1170;

        points[769][0] = 1295;
        points[769][1] = 1941;
        points[769][2] = 1169;

        points[770][0] = 1301;
        points[770][1] = 1939;
        points[770][2] = 1166;

        points[771][0] = 1306;
        points[771][1] = 1938;
        points[771][2] = 1161;

        points[772][0] = 1311;
        points[772][1] = 1938;
        points[772][2] = 1155;

        points[773][0] = 1315;
        points[773][1] = 1937;
        points[773][2] = 1150;

        points[774][0] = 1322;
        points[774][1] = 1935;
        points[774][2] = 1146;

        points[775][0] = 1329;
        points[775][1] = 1933;
        points[775][2] = 1143;

        points[776][0] = 1336;
        points[776][1] = 1932;
        points[776][2] = 1139;

        points[777][0] = 1341;
        points[777][1] = 1930;
        points[777][2] = 1136;

        points[778][0] = 1343;
        points[778][1] = 1930;
        points[778][2] = 1133;

        points[779][0] = 1339;
        points[779][1] = 1932;
        points[779][2] = 1130;

        points[780][0] = 1332;
        points[780][1] = 1934;
        points[780][2] = 1131;

        points[781][0] = 1327;
        points[781][1] = 1936;
        points[781][2] = 1131;

        points[782][0] = 1321;
        points[782][1] = 1938;
        points[782][2] = 1133;

        points[783][0] = 1318;
        points[783][1] = 1939;
        points[783][2] = 1135;

        points[784][0] = 1312;
        points[784][1] = 1941;
        points[784][2] = 1130;

        points[785][0] = 1307;
        points[785][1] = 1943;
        points[785][2] = 1128;

        points[786][0] = 1301;
        points[786][1] = 1945;
        points[786][2] = 1128;

        points[787][0] = 1296;
        points[787][1] = 1947;
        points[787][2] = 1126;

        points[788][0] = 1295;
        points[788][1] = 1948;
        points[788][2] = 1120;

        points[789][0] = 1291;
        points[789][1] = 1950;
        points[789][2] = 1114;

        points[790][0] = 1283;
        points[790][1] = 1953;
        points[790][2] = 1110;

        points[791][0] = 1278;
        points[791][1] = 1955;
        points[791][2] = 1107;

        points[792][0] = 1275;
        points[792][1] = 1956;
        points[792][2] = 1104;

        points[793][0] = 1277;
        points[793][1] = 1956;
        points[793][2] = 1098;

        points[794][0] = 1278;
        points[794][1] = 1956;
        points[794][2] = 1093;

        points[795][0] = 1281;
        points[795][1] = 1956;
        points[795][2] = 1089;

        points[796][0] = 1285;
        points[796][1] = 1955;
        points[796][2] = 1086;

        points[797][0] = 1290;
        points[797][1] = 1953;
        points[797][2] = 1089;

        points[798][0] = 1294;
        points[798][1] = 1951;
        points[798][2] = 1092;

        points[799][0] = 1299;
        points[799][1] = 1950;
        points[799][2] = 1095;

        points[800][0] = 1304;
        points[800][1] = 1947;
        points[800][2] = 1098;

        points[801][0] = 1310;
        points[801][1] = 1946;
        points[801][2] = 1097;

        points[802][0] = 1316;
        points[802][1] = 1944;
        points[802][2] = 1097;

        points[803][0] = 1322;
        points[803][1] = 1941;
        points[803][2] = 1100;

        points[804][0] = 1330;
        points[804][1] = 1938;
        points[804][2] = 1102;

        points[805][0] = 1336;
        points[805][1] = 1936;
        points[805][2] = 1105;

        points[806][0] = 1344;
        points[806][1] = 1933;
        points[806][2] = 1107;

        points[807][0] = 1351;
        points[807][1] = 1931;
        points[807][2] = 1103;

        points[808][0] = 1358;
        points[808][1] = 1928;
        points[808][2] = 1107;

        points[809][0] = 1365;
        points[809][1] = 1924;
        points[809][2] = 1114;

        points[810][0] = 1369;
        points[810][1] = 1922;
        points[810][2] = 1118;

        points[811][0] = 1371;
        points[811][1] = 1920;
        points[811][2] = 1124;

        points[812][0] = 1373;
        points[812][1] = 1919;
        points[812][2] = 1130;

        points[813][0] = 1369;
        points[813][1] = 1919;
        points[813][2] = 1140;

        points[814][0] = 1374;
        points[814][1] = 1917;
        points[814][2] = 1140;

        points[815][0] = 1378;
        points[815][1] = 1916;
        points[815][2] = 1133;

        points[816][0] = 1383;
        points[816][1] = 1915;
        points[816][2] = 1124;

        points[817][0] = 1389;
        points[817][1] = 1913;
        points[817][2] = 1121;

        points[818][0] = 1383;
        points[818][1] = 1916;
        points[818][2] = 1121;

        points[819][0] = 1379;
        points[819][1] = 1918;
        points[819][2] = 1115;

        points[820][0] = 1376;
        points[820][1] = 1920;
        points[820][2] = 1111;

        points[821][0] = 1371;
        points[821][1] = 1922;
        points[821][2] = 1106;

        points[822][0] = 1367;
        points[822][1] = 1925;
        points[822][2] = 1102;

        points[823][0] = 1363;
        points[823][1] = 1927;
        points[823][2] = 1098;

        points[824][0] = 1358;
        points[824][1] = 1929;
        points[824][2] = 1097;

        points[825][0] = 1353;
        points[825][1] = 1931;
        points[825][2] = 1097;

        points[826][0] = 1349;
        points[826][1] = 1932;
        points[826][2] = 1096;

        points[827][0] = 1348;
        points[827][1] = 1933;
        points[827][2] = 1090;

        points[828][0] = 1348;
        points[828][1] = 1933;
        points[828][2] = 1086;

        points[829][0] = 1350;
        points[829][1] = 1933;
        points[829][2] = 1082;

        points[830][0] = 1355;
        points[830][1] = 1931;
        points[830][2] = 1081;

        points[831][0] = 1368;
        points[831][1] = 1926;
        points[831][2] = 1082;

        points[832][0] = 1371;
        points[832][1] = 1925;
        points[832][2] = 1081;

        points[833][0] = 1373;
        points[833][1] = 1925;
        points[833][2] = 1074;

        points[834][0] = 1364;
        points[834][1] = 1928;
        points[834][2] = 1079;

        points[835][0] = 1361;
        points[835][1] = 1929;
        points[835][2] = 1075;

        points[836][0] = 1356;
        points[836][1] = 1931;
        points[836][2] = 1076;

        points[837][0] = 1350;
        points[837][1] = 1933;
        points[837][2] = 1077;

        points[838][0] = 1347;
        points[838][1] = 1934;
        points[838][2] = 1080;

        points[839][0] = 1345;
        points[839][1] = 1935;
        points[839][2] = 1083;

        points[840][0] = 1343;
        points[840][1] = 1935;
        points[840][2] = 1088;

        points[841][0] = 1343;
        points[841][1] = 1935;
        points[841][2] = 1095;

        points[842][0] = 1340;
        points[842][1] = 1935;
        points[842][2] = 1098;

        points[843][0] = 1333;
        points[843][1] = 1938;
        points[843][2] = 1097;

        points[844][0] = 1328;
        points[844][1] = 1940;
        points[844][2] = 1095;

        points[845][0] = 1324;
        points[845][1] = 1942;
        points[845][2] = 1092;

        points[846][0] = 1320;
        points[846][1] = 1943;
        points[846][2] = 1089;

        points[847][0] = 1315;
        points[847][1] = 1945;
        points[847][2] = 1089;

        points[848][0] = 1310;
        points[848][1] = 1946;
        points[848][2] = 1090;

        points[849][0] = 1306;
        points[849][1] = 1948;
        points[849][2] = 1091;

        points[850][0] = 1304;
        points[850][1] = 1948;
        points[850][2] = 1092;

        points[851][0] = 1302;
        points[851][1] = 1949;
        points[851][2] = 1089;

        points[852][0] = 1298;
        points[852][1] = 1951;
        points[852][2] = 1086;

        points[853][0] = 1297;
        points[853][1] = 1951;
        points[853][2] = 1082;

        points[854][0] = 1295;
        points[854][1] = 1952;
        points[854][2] = 1078;

        points[855][0] = 1290;
        points[855][1] = 1954;
        points[855][2] = 1077;

        points[856][0] = 1284;
        points[856][1] = 1956;
        points[856][2] = 1078;

        points[857][0] = 1279;
        points[857][1] = 1957;
        points[857][2] = 1078;

        points[858][0] = 1281;
        points[858][1] = 1957;
        points[858][2] = 1075;

        points[859][0] = 1288;
        points[859][1] = 1955;
        points[859][2] = 1074;

        points[860][0] = 1292;
        points[860][1] = 1954;
        points[860][2] = 1074;

        points[861][0] = 1298;
        points[861][1] = 1951;
        points[861][2] = 1076;

        points[862][0] = 1305;
        points[862][1] = 1949;
        points[862][2] = 1078;

        points[863][0] = 1311;
        points[863][1] = 1947;
        points[863][2] = 1079;

        points[864][0] = 1314;
        points[864][1] = 1947;
        points[864][2] = 1072;

        points[865][0] = 1319;
        points[865][1] = 1946;
        points[865][2] = 1064;

        points[866][0] = 1312;
        points[866][1] = 1948;
        points[866][2] = 1070;

        points[867][0] = 1307;
        points[867][1] = 1949;
        points[867][2] = 1073;

        points[868][0] = 1300;
        points[868][1] = 1951;
        points[868][2] = 1073;

        points[869][0] = 1300;
        points[869][1] = 1951;
        points[869][2] = 1070;

        points[870][0] = 1304;
        points[870][1] = 1950;
        points[870][2] = 1065;

        points[871][0] = 1303;
        points[871][1] = 1951;
        points[871][2] = 1062;

        points[872][0] = 1297;
        points[872][1] = 1953;
        points[872][2] = 1064;

        points[873][0] = 1295;
        points[873][1] = 1953;
        points[873][2] = 1067;

        points[874][0] = 1292;
        points[874][1] = 1954;
        points[874][2] = 1063;

        points[875][0] = 1296;
        points[875][1] = 1953;
        points[875][2] = 1060;

        points[876][0] = 1298;
        points[876][1] = 1953;
        points[876][2] = 1055;

        points[877][0] = 1302;
        points[877][1] = 1952;
        points[877][2] = 1050;

        points[878][0] = 1309;
        points[878][1] = 1950;
        points[878][2] = 1047;

        points[879][0] = 1311;
        points[879][1] = 1950;
        points[879][2] = 1041;

        points[880][0] = 1312;
        points[880][1] = 1950;
        points[880][2] = 1036;

        points[881][0] = 1315;
        points[881][1] = 1948;
        points[881][2] = 1038;

        points[882][0] = 1319;
        points[882][1] = 1947;
        points[882][2] = 1043;

        points[883][0] = 1324;
        points[883][1] = 1945;
        points[883][2] = 1043;

        points[884][0] = 1330;
        points[884][1] = 1943;
        points[884][2] = 1042;

        points[885][0] = 1333;
        points[885][1] = 1942;
        points[885][2] = 1041;

        points[886][0] = 1334;
        points[886][1] = 1942;
        points[886][2] = 1039;

        points[887][0] = 1334;
        points[887][1] = 1942;
        points[887][2] = 1036;

        points[888][0] = 1326;
        points[888][1] = 1945;
        points[888][2] = 1036;

        points[889][0] = 1320;
        points[889][1] = 1947;
        points[889][2] = 1037;

        points[890][0] = 1316;
        points[890][1] = 1948;
        points[890][2] = 1036;

        points[891][0] = 1311;
        points[891][1] = 1950;
        points[891][2] = 1034;

        points[892][0] = 1305;
        points[892][1] = 1952;
        points[892][2] = 1039;

        points[893][0] = 1300;
        points[893][1] = 1953;
        points[893][2] = 1043;

        points[894][0] = 1295;
        points[894][1] = 1954;
        points[894][2] = 1047;

        points[895][0] = 1289;
        points[895][1] = 1956;
        points[895][2] = 1046;

        points[896][0] = 1284;
        points[896][1] = 1958;
        points[896][2] = 1046;

        points[897][0] = 1279;
        points[897][1] = 1959;
        points[897][2] = 1044;

        points[898][0] = 1278;
        points[898][1] = 1960;
        points[898][2] = 1039;

        points[899][0] = 1279;
        points[899][1] = 1960;
        points[899][2] = 1033;

        points[900][0] = 1278;
        points[900][1] = 1960;
        points[900][2] = 1029;

        points[901][0] = 1279;
        points[901][1] = 1960;
        points[901][2] = 1024;

        points[902][0] = 1277;
        points[902][1] = 1961;
        points[902][2] = 1019;

        points[903][0] = 1275;
        points[903][1] = 1961;
        points[903][2] = 1018;

        points[904][0] = 1269;
        points[904][1] = 1963;
        points[904][2] = 1016;

        points[905][0] = 1264;
        points[905][1] = 1965;
        points[905][2] = 1017;

        points[906][0] = 1261;
        points[906][1] = 1965;
        points[906][2] = 1019;

        points[907][0] = 1258;
        points[907][1] = 1966;
        points[907][2] = 1015;

        points[908][0] = 1255;
        points[908][1] = 1967;
        points[908][2] = 1011;

        points[909][0] = 1254;
        points[909][1] = 1967;
        points[909][2] = 1007;

        points[910][0] = 1250;
        points[910][1] = 1968;
        points[910][2] = 1004;

        // Row 911 is the last coordinate row of the first outline. Its values 1248, 1969, 997
        // differ from row 0's, so a reader that waits for the start point to repeat would never
        // find the end of this outline; the -1 row right after it is the only marker.
        points[911][0] = 1248;
        points[911][1] = 1969;
        points[911][2] = 997;

        // First of the 38 separator rows. exportEntries copies it like any other row, so catalog
        // index 3936 receives -1 in all three dimensions. Every coordinate value elsewhere in the
        // table is positive, so a -1 in any single column is enough to tell a separator from a
        // point.
        points[912][0] = -1;
        points[912][1] = -1;
        points[912][2] = -1;

        // Second outline, rows 913 through 1077: 165 rows, exported to 3937 through 4101. It is
        // closed: row 1077 repeats row 913's values 28, 1153, 1180. Walked as a sequence, it
        // therefore visits its start point twice, once at each end.
        points[913][0] = 28;
        points[913][1] = 1153;
        points[913][2] = 1180;

        points[914][0] = 29;
        points[914][1] = 1163;
        points[914][2] = 1173;

        points[915][0] = 32;
        points[915][1] = 1163;
        points[915][2] = 1191;

        points[916][0] = 35;
        points[916][1] = 1150;
        points[916][2] = 1213;

        points[917][0] = 41;
        points[917][1] = 1161;
        points[917][2] = 1234;

        points[918][0] = 47;
        points[918][1] = 1181;
        points[918][2] = 1242;

        points[919][0] = 55;
        points[919][1] = 1193;
        points[919][2] = 1265;

        points[920][0] = 64;
        points[920][1] = 1203;
        points[920][2] = 1289;

        points[921][0] = 73;
        points[921][1] = 1215;
        points[921][2] = 1308;

        points[922][0] = 68;
        points[922][1] = 1194;
        points[922][2] = 1305;

        points[923][0] = 75;
        points[923][1] = 1195;
        points[923][2] = 1325;

        points[924][0] = 84;
        points[924][1] = 1199;
        points[924][2] = 1348;

        points[925][0] = 87;
        points[925][1] = 1180;
        points[925][2] = 1367;

        points[926][0] = 100;
        points[926][1] = 1184;
        points[926][2] = 1395;

        points[927][0] = 106;
        points[927][1] = 1174;
        points[927][2] = 1413;

        points[928][0] = 116;
        points[928][1] = 1186;
        points[928][2] = 1429;

        points[929][0] = 125;
        points[929][1] = 1176;
        points[929][2] = 1451;

        points[930][0] = 136;
        points[930][1] = 1167;
        points[930][2] = 1474;

        points[931][0] = 143;
        points[931][1] = 1149;
        points[931][2] = 1493;

        points[932][0] = 153;
        points[932][1] = 1134;
        points[932][2] = 1514;

        points[933][0] = 160;
        points[933][1] = 1116;
        points[933][2] = 1530;

        points[934][0] = 172;
        points[934][1] = 1103;
        points[934][2] = 1551;

        points[935][0] = 188;
        points[935][1] = 1105;
        points[935][2] = 1574;

        points[936][0] = 202;
        points[936][1] = 1094;
        points[936][2] = 1596;

        points[937][0] = 214;
        points[937][1] = 1082;
        points[937][2] = 1613;

        points[938][0] = 224;
        points[938][1] = 1065;
        points[938][2] = 1627;

        points[939][0] = 229;
        points[939][1] = 1039;
        points[939][2] = 1635;

        points[940][0] = 232;
        points[940][1] = 1007;
        points[940][2] = 1640;

        points[941][0] = 251;
        points[941][1] = 996;
        points[941][2] = 1663;

        points[942][0] = 269;
        points[942][1] = 985;
        points[942][2] = 1682;

        points[943][0] = 288;
        points[943][1] = 977;
        points[943][2] = 1702;

        points[944][0] = 300;
        points[944][1] = 952;
        points[944][2] = 1712;

        points[945][0] = 317;
        points[945][1] = 957;
        points[945][2] = 1729;

        points[946][0] = 338;
        points[946][1] = 949;
        points[946][2] = 1748;

        points[947][0] = 361;
        points[947][1] = 949;
        points[947][2] = 1767;

        points[948][0] = 378;
        points[948][1] = 935;
        points[948][2] = 1781;

        points[949][0] = 398;
        points[949][1] = 915;
        points[949][2] = 1794;

        points[950][0] = 419;
        points[950][1] = 911;
        points[950][2] = 1809;

        points[951][0] = 430;
        points[951][1] = 892;
        points[951][2] = 1814;

        points[952][0] = 436;
        points[952][1] = 867;
        points[952][2] = 1815;

        points[953][0] = 434;
        points[953][1] = 843;
        points[953][2] = 1809;

        points[954][0] = 422;
        points[954][1] = 820;
        points[954][2] = 1796;

        points[955][0] = 407;
        points[955][1] = 802;
        points[955][2] = 1781;

        points[956][0] = 402;
        points[956][1] = 780;
        points[956][2] = 1770;

        points[957][0] = 392;
        points[957][1] = 748;
        points[957][2] = 1753;

        points[958][0] = 397;
        points[958][1] = 726;
        points[958][2] = 1749;

        points[959][0] = 397;
        points[959][1] = 700;
        points[959][2] = 1740;

        points[960][0] = 398;
        points[960][1] = 675;
        points[960][2] = 1729;

        points[961][0] = 397;
        points[961][1] = 651;
        points[961][2] = 1718;

        points[962][0] = 393;
        points[962][1] = 627;
        points[962][2] = 1702;

        points[963][0] = 386;
        points[963][1] = 610;
        points[963][2] = 1686;

        points[964][0] = 364;
        points[964][1] = 608;
        points[964][2] = 1664;

        points[965][0] = 350;
        points[965][1] = 596;
        points[965][2] = 1644;

        points[966][0] = 334;
        points[966][1] = 583;
        points[966][2] = 1618;

        points[967][0] = 328;
        points[967][1] = 567;
        points[967][2] = 1600;

        points[968][0] = 331;
        points[968][1] = 550;
        points[968][2] = 1591;

        points[969][0] = 339;
        points[969][1] = 533;
        points[969][2] = 1587;

        points[970][0] = 337;
        points[970][1] = 518;
        points[970][2] = 1573;

        points[971][0] = 337;
        points[971][1] = 498;
        points[971][2] = 1555;

        points[972][0] = 339;
        points[972][1] = 481;
        points[972][2] = 1542;

        points[973][0] = 333;
        points[973][1] = 469;
        points[973][2] = 1524;

        points[974][0] = 335;
        points[974][1] = 454;
        points[974][2] = 1510;

        points[975][0] = 333;
        points[975][1] = 441;
        points[975][2] = 1493;

        points[976][0] = 330;
        points[976][1] = 429;
        points[976][2] = 1475;

        points[977][0] = 320;
        points[977][1] = 428;
        points[977][2] = 1459;

        points[978][0] = 303;
        points[978][1] = 435;
        points[978][2] = 1441;

        points[979][0] = 284;
        points[979][1] = 448;
        points[979][2] = 1428;

        points[980][0] = 299;
        points[980][1] = 433;
        points[980][2] = 1432;

        points[981][0] = 314;
        points[981][1] = 423;
        points[981][2] = 1444;

        points[982][0] = 319;
        points[982][1] = 413;
        points[982][2] = 1438;

        points[983][0] = 327;
        points[983][1] = 409;
        points[983][2] = 1444;

        points[984][0] = 333;
        points[984][1] = 397;
        points[984][2] = 1438;

        points[985][0] = 337;
        points[985][1] = 384;
        points[985][2] = 1424;

        points[986][0] = 331;
        points[986][1] = 376;
        points[986][2] = 1403;

        points[987][0] = 323;
        points[987][1] = 372;
        points[987][2] = 1384;

        points[988][0] = 311;
        points[988][1] = 373;
        points[988][2] = 1365;

        points[989][0] = 324;
        points[989][1] = 354;
        points[989][2] = 1355;

        points[990][0] = 328;
        points[990][1] = 343;
        points[990][2] = 1341;

        points[991][0] = 315;
        points[991][1] = 347;
        points[991][2] = 1323;

        points[992][0] = 324;
        points[992][1] = 334;
        points[992][2] = 1316;

        points[993][0] = 334;
        points[993][1] = 332;
        points[993][2] = 1331;

        points[994][0] = 343;
        points[994][1] = 320;
        points[994][2] = 1327;

        points[995][0] = 341;
        points[995][1] = 313;
        points[995][2] = 1307;

        points[996][0] = 352;
        points[996][1] = 300;
        points[996][2] = 1299;

        points[997][0] = 353;
        points[997][1] = 292;
        points[997][2] = 1283;

        points[998][0] = 358;
        points[998][1] = 280;
        points[998][2] = 1266;

        points[999][0] = 373;
        points[999][1] = 270;
        points[999][2] = 1272;

        points[1000][0] = 383;
        points[1000][1] = 264;
        points[1000][2] = 1280;

        points[1001][0] = 391;
        points[1001][1] = 253;
        points[1001][2] = 1267;

        points[1002][0] = 396;
        points[1002][1] = 244;
        points[1002][2] = 1251;

        points[1003][0] = 405;
        points[1003][1] = 235;
        points[1003][2] = 1244;

        points[1004][0] = 406;
        points[1004][1] = 229;
        points[1004][2] = 1229;

        points[1005][0] = 416;
        points[1005][1] = 219;
        points[1005][2] = 1224;

        points[1006][0] = 430;
        points[1006][1] = 210;
        points[1006][2] = 1227;

        points[1007][0] = 441;
        points[1007][1] = 202;
        points[1007][2] = 1225;

        points[1008][0] = 453;
        points[1008][1] = 194;
        points[1008][2] = 1226;

        points[1009][0] = 464;
        points[1009][1] = 189;
        points[1009][2] = 1233;

        points[1010][0] = 475;
        points[1010][1] = 184;
        points[1010][2] = 1243;

        points[1011][0] = 479;
        points[1011][1] = 181;
        points[1011][2] = 1240;

        points[1012][0] = 475;
        points[1012][1] = 179;
        points[1012][2] = 1224;

        points[1013][0] = 477;
        points[1013][1] = 175;
        points[1013][2] = 1213;

        points[1014][0] = 470;
        points[1014][1] = 176;
        points[1014][2] = 1201;

        points[1015][0] = 458;
        points[1015][1] = 181;
        points[1015][2] = 1188;

        points[1016][0] = 445;
        points[1016][1] = 187;
        points[1016][2] = 1179;

        points[1017][0] = 433;
        points[1017][1] = 194;
        points[1017][2] = 1169;

        points[1018][0] = 421;
        points[1018][1] = 201;
        points[1018][2] = 1162;

        points[1019][0] = 407;
        points[1019][1] = 211;
        points[1019][2] = 1160;

        points[1020][0] = 396;
        points[1020][1] = 220;
        points[1020][2] = 1163;

        points[1021][0] = 386;
        points[1021][1] = 228;
        points[1021][2] = 1161;

        points[1022][0] = 373;
        points[1022][1] = 238;
        points[1022][2] = 1163;

        points[1023][0] = 361;
        points[1023][1] = 249;
        points[1023][2] = 1167;

        points[1024][0] = 350;
        points[1024][1] = 260;
        points[1024][2] = 1173;

        points[1025][0] = 347;
        points[1025][1] = 265;
        points[1025][2] = 1182;

        points[1026][0] = 338;
        points[1026][1] = 272;
        points[1026][2] = 1181;

        points[1027][0] = 334;
        points[1027][1] = 274;
        points[1027][2] = 1173;

        points[1028][0] = 323;
        points[1028][1] = 288;
        points[1028][2] = 1187;

        points[1029][0] = 310;
        points[1029][1] = 303;
        points[1029][2] = 1194;

        points[1030][0] = 311;
        points[1030][1] = 306;
        points[1030][2] = 1210;

        points[1031][0] = 299;
        points[1031][1] = 321;
        points[1031][2] = 1218;

        points[1032][0] = 285;
        points[1032][1] = 338;
        points[1032][2] = 1224;

        points[1033][0] = 292;
        points[1033][1] = 326;
        points[1033][2] = 1211;

        points[1034][0] = 301;
        points[1034][1] = 314;
        points[1034][2] = 1202;

        points[1035][0] = 295;
        points[1035][1] = 320;
        points[1035][2] = 1200;

        points[1036][0] = 283;
        points[1036][1] = 335;
        points[1036][2] = 1209;

        points[1037][0] = 271;
        points[1037][1] = 349;
        points[1037][2] = 1212;

        points[1038][0] = 262;
        points[1038][1] = 363;
        points[1038][2] = 1221;

        points[1039][0] = 250;
        points[1039][1] = 377;
        points[1039][2] = 1224;

        points[1040][0] = 239;
        points[1040][1] = 392;
        points[1040][2] = 1225;

        points[1041][0] = 228;
        points[1041][1] = 411;
        points[1041][2] = 1239;

        points[1042][0] = 217;
        points[1042][1] = 432;
        points[1042][2] = 1253;

        points[1043][0] = 205;
        points[1043][1] = 454;
        points[1043][2] = 1264;

        points[1044][0] = 193;
        points[1044][1] = 476;
        points[1044][2] = 1271;

        points[1045][0] = 180;
        points[1045][1] = 496;
        points[1045][2] = 1273;

        points[1046][0] = 171;
        points[1046][1] = 514;
        points[1046][2] = 1278;

        points[1047][0] = 164;
        points[1047][1] = 532;
        points[1047][2] = 1286;

        points[1048][0] = 155;
        points[1048][1] = 555;
        points[1048][2] = 1297;

        points[1049][0] = 146;
        points[1049][1] = 577;
        points[1049][2] = 1302;

        points[1050][0] = 137;
        points[1050][1] = 597;
        points[1050][2] = 1305;

        points[1051][0] = 129;
        points[1051][1] = 621;
        points[1051][2] = 1314;

        points[1052][0] = 123;
        points[1052][1] = 640;
        points[1052][2] = 1317;

        points[1053][0] = 115;
        points[1053][1] = 661;
        points[1053][2] = 1320;

        points[1054][0] = 106;
        points[1054][1] = 686;
        points[1054][2] = 1320;

        points[1055][0] = 99;
        points[1055][1] = 695;
        points[1055][2] = 1308;

        points[1056][0] = 90;
        points[1056][1] = 710;
        points[1056][2] = 1296;

        points[1057][0] = 80;
        points[1057][1] = 720;
        points[1057][2] = 1273;

        points[1058][0] = 69;
        points[1058][1] = 734;
        points[1058][2] = 1250;

        points[1059][0] = 61;
        points[1059][1] = 748;
        points[1059][2] = 1233;

        points[1060][0] = 53;
        points[1060][1] = 773;
        points[1060][2] = 1228;

        points[1061][0] = 45;
        points[1061][1] = 798;
        points[1061][2] = 1216;

        points[1062][0] = 37;
        points[1062][1] = 820;
        points[1062][2] = 1203;

        points[1063][0] = 32;
        points[1063][1] = 841;
        points[1063][2] = 1195;

        points[1064][0] = 27;
        points[1064][1] = 862;
        points[1064][2] = 1183;

        points[1065][0] = 22;
        points[1065][1] = 881;
        points[1065][2] = 1169;

        points[1066][0] = 17;
        points[1066][1] = 895;
        points[1066][2] = 1150;

        points[1067][0] = 14;
        points[1067][1] = 931;
        points[1067][2] = 1151;

        points[1068][0] = 17;
        points[1068][1] = 954;
        points[1068][2] = 1175;

        points[1069][0] = 13;
        points[1069][1] = 963;
        points[1069][2] = 1158;

        points[1070][0] = 14;
        points[1070][1] = 996;
        points[1070][2] = 1164;

        points[1071][0] = 17;
        points[1071][1] = 1020;
        points[1071][2] = 1184;

        points[1072][0] = 21;
        points[1072][1] = 1046;
        points[1072][2] = 1197;

        points[1073][0] = 26;
        points[1073][1] = 1073;
        points[1073][2] = 1213;

        points[1074][0] = 29;
        points[1074][1] = 1101;
        points[1074][2] = 1216;

        points[1075][0] = 29;
        points[1075][1] = 1125;
        points[1075][2] = 1204;

        points[1076][0] = 30;
        points[1076][1] = 1144;
        points[1076][2] = 1196;

        points[1077][0] = 28;
        points[1077][1] = 1153;
        points[1077][2] = 1180;

        // Second separator, exported to catalog index 4102. It follows the closing duplicate in
        // row 1077, so this outline has both a repeated start and a terminator; code may rely on
        // the terminator but not on the repeat, as the first outline shows.
        points[1078][0] = -1;
        points[1078][1] = -1;
        points[1078][2] = -1;

        // Third outline, rows 1079 through 1085: 7 rows, exported to 4103 through 4109. Rows 1079
        // and 1085 both hold 71, 1319, 1187, so only five distinct triples are listed before the
        // ring returns to its start.
        points[1079][0] = 71;
        points[1079][1] = 1319;
        points[1079][2] = 1187;

        points[1080][0] = 71;
        points[1080][1] = 1309;
        points[1080][2] = 1204;

        points[1081][0] = 73;
        points[1081][1] = 1307;
        points[1081][2] = 1214;

        points[1082][0] = 74;
        points[1082][1] = 1311;
        points[1082][2] = 1214;

        points[1083][0] = 77;
        points[1083][1] = 1312;
        points[1083][2] = 1224;

        points[1084][0] = 77;
        points[1084][1] = 1319;
        points[1084][2] = 1213;

        points[1085][0] = 71;
        points[1085][1] = 1319;
        points[1085][2] = 1187;

        // Third separator, row 1086, copied to catalog index 4110. From here on, most outlines are
        // short; several have only four to six rows, including the closing repeat.
        points[1086][0] = -1;
        points[1086][1] = -1;
        points[1086][2] = -1;

        // Fourth outline, rows 1087 through 1091: 5 rows, exported to 4111 through 4115. It opens
        // and closes on 161, 1231, 1492, leaving four distinct points. The values shift by at most
        // a few units from row to row.
        points[1087][0] = 161;
        points[1087][1] = 1231;
        points[1087][2] = 1492;

        points[1088][0] = 160;
        points[1088][1] = 1228;
        points[1088][2] = 1492;

        points[1089][0] = 161;
        points[1089][1] = 1226;
        points[1089][2] = 1494;

        points[1090][0] = 162;
        points[1090][1] = 1228;
        points[1090][2] = 1496;

        points[1091][0] = 161;
        points[1091][1] = 1231;
        points[1091][2] = 1492;

        // Fourth separator, row 1092, exported to index 4116. Because separators are copied in
        // place rather than skipped, catalog index and table row always differ by exactly 3024,
        // terminators included.
        points[1092][0] = -1;
        points[1092][1] = -1;
        points[1092][2] = -1;

        // Fifth outline, rows 1093 through 1097: 5 rows, exported to 4117 through 4121. It starts
        // and ends on 140, 1211, 1465. Row 1095 differs from row 1093 only in its second and third
        // columns, 1208 against 1211 and 1465 against 1465, so neighbouring rows here are close
        // together.
        points[1093][0] = 140;
        points[1093][1] = 1211;
        points[1093][2] = 1465;

        points[1094][0] = 138;
        points[1094][1] = 1208;
        points[1094][2] = 1462;

        points[1095][0] = 140;
        points[1095][1] = 1208;
        points[1095][2] = 1465;

        points[1096][0] = 140;
        points[1096][1] = 1210;
        points[1096][2] = 1466;

        points[1097][0] = 140;
        points[1097][1] = 1211;
        points[1097][2] = 1465;

        // Fifth separator, row 1098, exported to index 4122. It immediately follows row 1097,
        // which repeats the outline's first row.
        points[1098][0] = -1;
        points[1098][1] = -1;
        points[1098][2] = -1;

        // Sixth outline, rows 1099 through 1104: 6 rows, exported to 4123 through 4128. It closes
        // on 148, 1232, 1470, which appears at both row 1099 and row 1104.
        points[1099][0] = 148;
        points[1099][1] = 1232;
        points[1099][2] = 1470;

        points[1100][0] = 147;
        points[1100][1] = 1231;
        points[1100][2] = 1468;

        points[1101][0] = 146;
        points[1101][1] = 1228;
        points[1101][2] = 1468;

        points[1102][0] = 146;
        points[1102][1] = 1227;
        points[1102][2] = 1469;

        points[1103][0] = 148;
        points[1103][1] = 1228;
        points[1103][2] = 1470;

        points[1104][0] = 148;
        points[1104][1] = 1232;
        points[1104][2] = 1470;

        // Sixth separator, row 1105, exported to index 4129.
        points[1105][0] = -1;
        points[1105][1] = -1;
        points[1105][2] = -1;

        // Seventh outline, rows 1106 through 1110: 5 rows, exported to 4130 through 4134. It opens
        // and closes on 152, 1243, 1470. Row 1109 differs from the start only in its last column,
        // 1472, so the closing step back to row 1110 is a change of 2 in one column.
        points[1106][0] = 152;
        points[1106][1] = 1243;
        points[1106][2] = 1470;

        points[1107][0] = 150;
        points[1107][1] = 1239;
        points[1107][2] = 1470;

        points[1108][0] = 151;
        points[1108][1] = 1237;
        points[1108][2] = 1472;

        points[1109][0] = 152;
        points[1109][1] = 1243;
        points[1109][2] = 1472;

        points[1110][0] = 152;
        points[1110][1] = 1243;
        points[1110][2] = 1470;

        // Seventh separator, row 1111, exported to index 4135.
        points[1111][0] = -1;
        points[1111][1] = -1;
        points[1111][2] = -1;

        // Eighth outline, rows 1112 through 1119: 8 rows, exported to 4136 through 4143. It closes
        // on 153, 1255, 1466. Row 1118, 153, 1256, 1466, sits one unit off the start just before
        // the exact repeat in row 1119, so closeness alone does not mark the end.
        points[1112][0] = 153;
        points[1112][1] = 1255;
        points[1112][2] = 1466;

        points[1113][0] = 153;
        points[1113][1] = 1251;
        points[1113][2] = 1469;

        points[1114][0] = 152;
        points[1114][1] = 1250;
        points[1114][2] = 1468;

        points[1115][0] = 155;
        points[1115][1] = 1249;
        points[1115][2] = 1473;

        points[1116][0] = 155;
        points[1116][1] = 1252;
        points[1116][2] = 1471;

        points[1117][0] = 154;
        points[1117][1] = 1254;
        points[1117][2] = 1469;

        points[1118][0] = 153;
        points[1118][1] = 1256;
        points[1118][2] = 1466;

        points[1119][0] = 153;
        points[1119][1] = 1255;
        points[1119][2] = 1466;

        // Eighth separator, row 1120, exported to index 4144.
        points[1120][0] = -1;
        points[1120][1] = -1;
        points[1120][2] = -1;

        // Ninth outline, rows 1121 through 1126: 6 rows, exported to 4145 through 4150. It closes
        // on 154, 1269, 1460.
        points[1121][0] = 154;
        points[1121][1] = 1269;
        points[1121][2] = 1460;

        points[1122][0] = 153;
        points[1122][1] = 1262;
        points[1122][2] = 1463;

        points[1123][0] = 155;
        points[1123][1] = 1264;
        points[1123][2] = 1465;

        points[1124][0] = 155;
        points[1124][1] = 1267;
        points[1124][2] = 1463;

        points[1125][0] = 155;
        points[1125][1] = 1270;
        points[1125][2] = 1461;

        points[1126][0] = 154;
        points[1126][1] = 1269;
        points[1126][2] = 1460;

        // Ninth separator, row 1127, exported to index 4151.
        points[1127][0] = -1;
        points[1127][1] = -1;
        points[1127][2] = -1;

        // Tenth outline, rows 1128 through 1139: 12 rows, exported to 4152 through 4163. It closes
        // on 154, 1281, 1454. Rows 1135 and 1136, 157, 1283, 1458 and 157, 1281, 1458, differ only
        // in the middle column, so consecutive rows can be near-duplicates.
        points[1128][0] = 154;
        points[1128][1] = 1281;
        points[1128][2] = 1454;

        points[1129][0] = 154;
        points[1129][1] = 1275;
        points[1129][2] = 1457;

        points[1130][0] = 155;
        points[1130][1] = 1276;
        points[1130][2] = 1458;

        points[1131][0] = 156;
        points[1131][1] = 1279;
        points[1131][2] = 1458;

        points[1132][0] = 159;
        points[1132][1] = 1280;
        points[1132][2] = 1463;

        points[1133][0] = 157;
        points[1133][1] = 1281;
        points[1133][2] = 1459;

        points[1134][0] = 158;
        points[1134][1] = 1284;
        points[1134][2] = 1458;

        points[1135][0] = 157;
        points[1135][1] = 1283;
        points[1135][2] = 1458;

        points[1136][0] = 157;
        points[1136][1] = 1281;
        points[1136][2] = 1458;

        points[1137][0] = 156;
        points[1137][1] = 1281;
        points[1137][2] = 1457;

        points[1138][0] = 155;
        points[1138][1] = 1282;
        points[1138][2] = 1455;

        points[1139][0] = 154;
        points[1139][1] = 1281;
        points[1139][2] = 1454;

        // Tenth separator, row 1140, exported to index 4164.
        points[1140][0] = -1;
        points[1140][1] = -1;
        points[1140][2] = -1;

        // Eleventh outline, rows 1141 through 1146: 6 rows, exported to 4165 through 4170. It
        // opens and closes on 130, 1317, 1378.
        points[1141][0] = 130;
        points[1141][1] = 1317;
        points[1141][2] = 1378;

        points[1142][0] = 124;
        points[1142][1] = 1322;
        points[1142][2] = 1359;

        points[1143][0] = 122;
        points[1143][1] = 1312;
        points[1143][2] = 1362;

        points[1144][0] = 124;
        points[1144][1] = 1310;
        points[1144][2] = 1370;

        points[1145][0] = 126;
        points[1145][1] = 1309;
        points[1145][2] = 1375;

        points[1146][0] = 130;
        points[1146][1] = 1317;
        points[1146][2] = 1378;

        // Eleventh separator, row 1147, exported to index 4171.
        points[1147][0] = -1;
        points[1147][1] = -1;
        points[1147][2] = -1;

        // Twelfth outline, rows 1148 through 1169: 22 rows, exported to 4172 through 4193. It
        // closes on 102, 1340, 1278. Rows 1149 and 1150, 99, 1339, 1272 and 99, 1338, 1271, move
        // by one unit in two columns.
        points[1148][0] = 102;
        points[1148][1] = 1340;
        points[1148][2] = 1278;

        points[1149][0] = 99;
        points[1149][1] = 1339;
        points[1149][2] = 1272;

        points[1150][0] = 99;
        points[1150][1] = 1338;
        points[1150][2] = 1271;

        points[1151][0] = 100;
        points[1151][1] = 1334;
        points[1151][2] = 1279;

        points[1152][0] = 100;
        points[1152][1] = 1331;
        points[1152][2] = 1282;

        points[1153][0] = 97;
        points[1153][1] = 1319;
        points[1153][2] = 1288;

        points[1154][0] = 92;
        points[1154][1] = 1317;
        points[1154][2] = 1273;

        points[1155][0] = 87;
        points[1155][1] = 1317;
        points[1155][2] = 1257;

        points[1156][0] = 87;
        points[1156][1] = 1310;
        points[1156][2] = 1266;

        points[1157][0] = 94;
        points[1157][1] = 1310;
        points[1157][2] = 1289;

        points[1158][0] = 95;
        points[1158][1] = 1312;
        points[1158][2] = 1289;

        points[1159][0] = 106;
        points[1159][1] = 1322;
        points[1159][2] = 1310;

        points[1160][0] = 105;
        points[1160][1] = 1311;
        points[1160][2] = 1321;

        points[1161][0] = 111;
        points[1161][1] = 1314;
        points[1161][2] = 1333;

        points[1162][0] = 108;
        points[1162][1] = 1312;
        points[1162][2] = 1328;

        points[1163][0] = 118;
        points[1163][1] = 1317;
        points[1163][2] = 1348;

        points[1164][0] = 115;
        points[1164][1] = 1327;
        points[1164][2] = 1331;

        points[1165][0] = 119;
        points[1165][1] = 1329;
        points[1165][2] = 1340;

        points[1166][0] = 117;
        points[1166][1] = 1335;
        points[1166][2] = 1328;

        points[1167][0] = 113;
        points[1167][1] = 1339;
        points[1167][2] = 1313;

        points[1168][0] = 104;
        points[1168][1] = 1337;
        points[1168][2] = 1290;

        points[1169][0] = 102;
        points[1169][1] = 1340;
        points[1169][2] = 1278;

        // Twelfth separator, row 1170, exported to index 4194.
        points[1170][0] = -1;
        points[1170][1] = -1;
        points[1170][2] = -1;

        // Thirteenth outline, rows 1171 through 1174: 4 rows, exported to 4195 through 4198. It
        // closes on 114, 1388, 1254, so it has three distinct points.
        points[1171][0] = 114;
        points[1171][1] = 1388;
        points[1171][2] = 1254;

        points[1172][0] = 110;
        points[1172][1] = 1379;
        points[1172][2] = 1254;

        points[1173][0] = 112;
        points[1173][1] = 1381;
        points[1173][2] = 1258;

        points[1174][0] = 114;
        points[1174][1] = 1388;
        points[1174][2] = 1254;

        // Thirteenth separator, row 1175, exported to index 4199.
        points[1175][0] = -1;
        points[1175][1] = -1;
        points[1175][2] = -1;

        // Fourteenth outline, rows 1176 through 1178: only 3 rows, the shortest in the table,
        // exported to 4200 through 4202. Its first row, 117, 1409, 1228, and its last, 119, 1418,
        // 1223, differ, so this outline has no closing repeat.
        points[1176][0] = 117;
        points[1176][1] = 1409;
        points[1176][2] = 1228;

        points[1177][0] = 118;
        points[1177][1] = 1410;
        points[1177][2] = 1231;

        points[1178][0] = 119;
        points[1178][1] = 1418;
        points[1178][2] = 1223;

        // Fourteenth separator, row 1179, exported to index 4203. It directly ends the three-row
        // outline above.
        points[1179][0] = -1;
        points[1179][1] = -1;
        points[1179][2] = -1;

        // Fifteenth outline, rows 1180 through 1188: 9 rows, exported to 4204 through 4212. It
        // closes on 114, 1426, 1185. Row 1187 differs from the start by one unit in the middle
        // column and three in the last, just before the exact repeat.
        points[1180][0] = 114;
        points[1180][1] = 1426;
        points[1180][2] = 1185;

        points[1181][0] = 113;
        points[1181][1] = 1423;
        points[1181][2] = 1186;

        points[1182][0] = 109;
        points[1182][1] = 1416;
        points[1182][2] = 1183;

        points[1183][0] = 107;
        points[1183][1] = 1408;
        points[1183][2] = 1192;

        points[1184][0] = 105;
        points[1184][1] = 1403;
        points[1184][2] = 1193;

        points[1185][0] = 106;
        points[1185][1] = 1402;
        points[1185][2] = 1198;

        points[1186][0] = 109;
        points[1186][1] = 1408;
        points[1186][2] = 1197;

        points[1187][0] = 114;
        points[1187][1] = 1425;
        points[1187][2] = 1188;

        points[1188][0] = 114;
        points[1188][1] = 1426;
        points[1188][2] = 1185;

        // Fifteenth separator, row 1189, exported to index 4213.
        points[1189][0] = -1;
        points[1189][1] = -1;
        points[1189][2] = -1;

        // Sixteenth outline, rows 1190 through 1195: 6 rows, exported to 4214 through 4219. It
        // opens and closes on 128, 1449, 1196.
        points[1190][0] = 128;
        points[1190][1] = 1449;
        points[1190][2] = 1196;

        points[1191][0] = 131;
        points[1191][1] = 1446;
        points[1191][2] = 1214;

        points[1192][0] = 126;
        points[1192][1] = 1443;
        points[1192][2] = 1198;

        points[1193][0] = 122;
        points[1193][1] = 1436;
        points[1193][2] = 1199;

        points[1194][0] = 127;
        points[1194][1] = 1445;
        points[1194][2] = 1201;

        points[1195][0] = 128;
        points[1195][1] = 1449;
        points[1195][2] = 1196;

        // Sixteenth separator, row 1196, exported to index 4220. Here the row number happens to
        // equal the third value of the outline's first row; nothing in the code links the two.
        points[1196][0] = -1;
        points[1196][1] = -1;
        points[1196][2] = -1;

        // Seventeenth outline, rows 1197 through 1201: 5 rows, exported to 4221 through 4225. It
        // closes on 122, 1447, 1174.
        points[1197][0] = 122;
        points[1197][1] = 1447;
        points[1197][2] = 1174;

        points[1198][0] = 123;
        points[1198][1] = 1445;
        points[1198][2] = 1180;

        points[1199][0] = 127;
        points[1199][1] = 1449;
        points[1199][2] = 1189;

        points[1200][0] = 127;
        points[1200][1] = 1451;
        points[1200][2] = 1186;

        points[1201][0] = 122;
        points[1201][1] = 1447;
        points[1201][2] = 1174;

        // Seventeenth separator, row 1202, exported to index 4226.
        points[1202][0] = -1;
        points[1202][1] = -1;
        points[1202][2] = -1;

        // Eighteenth outline, rows 1203 through 1224: 22 rows, exported to 4227 through 4248. It
        // closes on 98, 1345, 1258. The third column runs from 1258 down to 1086 at row 1213 and
        // back, the widest spread among these mid-table outlines.
        points[1203][0] = 98;
        points[1203][1] = 1345;
        points[1203][2] = 1258;

        points[1204][0] = 97;
        points[1204][1] = 1353;
        points[1204][2] = 1246;

        points[1205][0] = 94;
        points[1205][1] = 1353;
        points[1205][2] = 1233;

        points[1206][0] = 96;
        points[1206][1] = 1359;
        points[1206][2] = 1232;

        points[1207][0] = 94;
        points[1207][1] = 1364;
        points[1207][2] = 1214;

        points[1208][0] = 94;
        points[1208][1] = 1376;
        points[1208][2] = 1194;

        points[1209][0] = 92;
        points[1209][1] = 1381;
        points[1209][2] = 1175;

        points[1210][0] = 92;
        points[1210][1] = 1390;
        points[1210][2] = 1151;

        points[1211][0] = 87;
        points[1211][1] = 1390;
        points[1211][2] = 1123;

        points[1212][0] = 82;
        points[1212][1] = 1384;
        points[1212][2] = 1102;

        points[1213][0] = 74;
        points[1213][1] = 1367;
        points[1213][2] = 1086;

        points[1214][0] = 78;
        points[1214][1] = 1373;
        points[1214][2] = 1103;

        points[1215][0] = 83;
        points[1215][1] = 1382;
        points[1215][2] = 1117;

        points[1216][0] = 84;
        points[1216][1] = 1381;
        points[1216][2] = 1127;

        points[1217][0] = 83;
        points[1217][1] = 1375;
        points[1217][2] = 1134;

        points[1218][0] = 85;
        points[1218][1] = 1373;
        points[1218][2] = 1155;

        points[1219][0] = 87;
        points[1219][1] = 1364;
        points[1219][2] = 1183;

        points[1220][0] = 84;
        points[1220][1] = 1353;
        points[1220][2] = 1193;

        points[1221][0] = 87;
        points[1221][1] = 1351;
        points[1221][2] = 1209;

        points[1222][0] = 81;
        points[1222][1] = 1338;
        points[1222][2] = 1205;

        points[1223][0] = 86;
        points[1223][1] = 1338;
        points[1223][2] = 1226;

        points[1224][0] = 98;
        points[1224][1] = 1345;
        points[1224][2] = 1258;

        // Eighteenth separator, row 1225, exported to index 4249.
        points[1225][0] = -1;
        points[1225][1] = -1;
        points[1225][2] = -1;

        // Nineteenth outline, rows 1226 through 1230: 5 rows, exported to 4250 through 4254. It
        // closes on 80, 1375, 1111.
        points[1226][0] = 80;
        points[1226][1] = 1375;
        points[1226][2] = 1111;

        points[1227][0] = 77;
        points[1227][1] = 1368;
        points[1227][2] = 1113;

        points[1228][0] = 77;
        points[1228][1] = 1367;
        points[1228][2] = 1121;

        points[1229][0] = 80;
        points[1229][1] = 1375;
        points[1229][2] = 1118;

        points[1230][0] = 80;
        points[1230][1] = 1375;
        points[1230][2] = 1111;

        // Nineteenth separator, row 1231, exported to index 4255.
        points[1231][0] = -1;
        points[1231][1] = -1;
        points[1231][2] = -1;

        // Twentieth outline, rows 1232 through 1260: 29 rows, exported to 4256 through 4284. Its
        // first row, 644, 1915, 812, comes back at row 1259, but one more row, 1260, follows
        // before the separator. A reader that stops at the first repeat of the start would
        // therefore drop row 1260.
        points[1232][0] = 644;
        points[1232][1] = 1915;
        points[1232][2] = 812;

        points[1233][0] = 641;
        points[1233][1] = 1912;
        points[1233][2] = 801;

        points[1234][0] = 643;
        points[1234][1] = 1911;
        points[1234][2] = 795;

        points[1235][0] = 639;
        points[1235][1] = 1909;
        points[1235][2] = 793;

        points[1236][0] = 636;
        points[1236][1] = 1909;
        points[1236][2] = 796;

        points[1237][0] = 636;
        points[1237][1] = 1907;
        points[1237][2] = 788;

        points[1238][0] = 637;
        points[1238][1] = 1905;
        points[1238][2] = 779;

        points[1239][0] = 640;
        points[1239][1] = 1908;
        points[1239][2] = 785;

        points[1240][0] = 642;
        points[1240][1] = 1910;
        points[1240][2] = 792;

        points[1241][0] = 645;
        points[1241][1] = 1911;
        points[1241][2] = 790;

        points[1242][0] = 641;
        points[1242][1] = 1907;
        points[1242][2] = 778;

        points[1243][0] = 648;
        points[1243][1] = 1907;
        points[1243][2] = 768;

        points[1244][0] = 648;
        points[1244][1] = 1909;
        points[1244][2] = 775;

        points[1245][0] = 651;
        points[1245][1] = 1910;
        points[1245][2] = 776;

        points[1246][0] = 651;
        points[1246][1] = 1911;
        points[1246][2] = 781;

        points[1247][0] = 658;
        points[1247][1] = 1913;
        points[1247][2] = 777;

        points[1248][0] = 649;
        points[1248][1] = 1913;
        points[1248][2] = 791;

        points[1249][0] = 658;
        points[1249][1] = 1915;
        points[1249][2] = 787;

        points[1250][0] = 663;
        points[1250][1] = 1915;
        points[1250][2] = 778;

        points[1251][0] = 670;
        points[1251][1] = 1915;
        points[1251][2] = 768;

        points[1252][0] = 664;
        points[1252][1] = 1917;
        points[1252][2] = 785;

        points[1253][0] = 663;
        points[1253][1] = 1918;
        points[1253][2] = 791;

        points[1254][0] = 661;
        points[1254][1] = 1918;
        points[1254][2] = 795;

        points[1255][0] = 656;
        points[1255][1] = 1920;
        points[1255][2] = 811;

        points[1256][0] = 655;
        points[1256][1] = 1916;
        points[1256][2] = 797;

        points[1257][0] = 649;
        points[1257][1] = 1915;
        points[1257][2] = 803;

        points[1258][0] = 646;
        points[1258][1] = 1916;
        points[1258][2] = 811;

        // Row 1259 repeats the outline's first row. It is not the end; the separator at row 1261
        // is.
        points[1259][0] = 644;
        points[1259][1] = 1915;
        points[1259][2] = 812;

        // Row 1260, 638, 1912, 808, is the true last row of this outline. It is copied to catalog
        // index 4284.
        points[1260][0] = 638;
        points[1260][1] = 1912;
        points[1260][2] = 808;

        // Twentieth separator, row 1261, exported to index 4285.
        points[1261][0] = -1;
        points[1261][1] = -1;
        points[1261][2] = -1;

        // Twenty-first outline, rows 1262 through 1291: 30 rows, exported to 4286 through 4315. It
        // starts at 590, 1890, 800 and ends at 589, 1891, 808, so its ends are close but not equal
        // and it carries no closing repeat.
        points[1262][0] = 590;
        points[1262][1] = 1890;
        points[1262][2] = 800;

        points[1263][0] = 585;
        points[1263][1] = 1888;
        points[1263][2] = 801;

        points[1264][0] = 582;
        points[1264][1] = 1887;
        points[1264][2] = 803;

        points[1265][0] = 574;
        points[1265][1] = 1883;
        points[1265][2] = 804;

        points[1266][0] = 569;
        points[1266][1] = 1881;
        points[1266][2] = 804;

        points[1267][0] = 571;
        points[1267][1] = 1881;
        points[1267][2] = 800;

        points[1268][0] = 567;
        points[1268][1] = 1877;
        points[1268][2] = 794;

        points[1269][0] = 569;
        points[1269][1] = 1877;
        points[1269][2] = 786;

        points[1270][0] = 571;
        points[1270][1] = 1876;
        points[1270][2] = 781;

        points[1271][0] = 577;
        points[1271][1] = 1877;
        points[1271][2] = 773;

        points[1272][0] = 568;
        points[1272][1] = 1875;
        points[1272][2] = 781;

        points[1273][0] = 561;
        points[1273][1] = 1872;
        points[1273][2] = 785;

        points[1274][0] = 559;
        points[1274][1] = 1874;
        points[1274][2] = 795;

        points[1275][0] = 557;
        points[1275][1] = 1875;
        points[1275][2] = 804;

        points[1276][0] = 560;
        points[1276][1] = 1878;
        points[1276][2] = 810;

        points[1277][0] = 560;
        points[1277][1] = 1879;
        points[1277][2] = 817;

        points[1278][0] = 562;
        points[1278][1] = 1882;
        points[1278][2] = 826;

        points[1279][0] = 566;
        points[1279][1] = 1885;
        points[1279][2] = 833;

        points[1280][0] = 565;
        points[1280][1] = 1886;
        points[1280][2] = 840;

        points[1281][0] = 569;
        points[1281][1] = 1889;
        points[1281][2] = 842;

        points[1282][0] = 565;
        points[1282][1] = 1888;
        points[1282][2] = 850;

        points[1283][0] = 569;
        points[1283][1] = 1889;
        points[1283][2] = 846;

        points[1284][0] = 572;
        points[1284][1] = 1889;
        points[1284][2] = 836;

        points[1285][0] = 568;
        points[1285][1] = 1885;
        points[1285][2] = 828;

        points[1286][0] = 567;
        points[1286][1] = 1883;
        points[1286][2] = 819;

        points[1287][0] = 572;
        points[1287][1] = 1884;
        points[1287][2] = 812;

        points[1288][0] = 578;
        points[1288][1] = 1887;
        points[1288][2] = 811;

        points[1289][0] = 579;
        points[1289][1] = 1886;
        points[1289][2] = 805;

        points[1290][0] = 589;
        points[1290][1] = 1890;
        points[1290][2] = 803;

        points[1291][0] = 589;
        points[1291][1] = 1891;
        points[1291][2] = 808;

        // Twenty-first separator, row 1292, exported to index 4316.
        points[1292][0] = -1;
        points[1292][1] = -1;
        points[1292][2] = -1;

        // Twenty-second outline, rows 1293 through 1296: 4 rows, exported to 4317 through 4320. It
        // closes on 675, 1372, 131. Its third-column values, 130 to 133, are among the smallest in
        // the table.
        points[1293][0] = 675;
        points[1293][1] = 1372;
        points[1293][2] = 131;

        points[1294][0] = 680;
        points[1294][1] = 1375;
        points[1294][2] = 130;

        points[1295][0] = 674;
        points[1295][1] = 1376;
        points[1295][2] = 133;

        points[1296][0] = 675;
        points[1296][1] = 1372;
        points[1296][2] = 131;

        // Twenty-second separator, row 1297, exported to index 4321.
        points[1297][0] = -1;
        points[1297][1] = -1;
        points[1297][2] = -1;

        // Twenty-third outline, rows 1298 through 1302: 5 rows, exported to 4322 through 4326. It
        // closes on 643, 1363, 139.
        points[1298][0] = 643;
        points[1298][1] = 1363;
        points[1298][2] = 139;

        points[1299][0] = 653;
        points[1299][1] = 1365;
        points[1299][2] = 136;

        points[1300][0] = 652;
        points[1300][1] = 1369;
        points[1300][2] = 138;

        points[1301][0] = 647;
        points[1301][1] = 1368;
        points[1301][2] = 140;

        points[1302][0] = 643;
        points[1302][1] = 1363;
        points[1302][2] = 139;

        // Twenty-third separator, row 1303, exported to index 4327.
        points[1303][0] = -1;
        points[1303][1] = -1;
        points[1303][2] = -1;

        // Twenty-fourth outline, rows 1304 through 1308: 5 rows, exported to 4328 through 4332. It
        // closes on 635, 1360, 141.
        points[1304][0] = 635;
        points[1304][1] = 1360;
        points[1304][2] = 141;

        points[1305][0] = 639;
        points[1305][1] = 1362;
        points[1305][2] = 141;

        points[1306][0] = 636;
        points[1306][1] = 1362;
        points[1306][2] = 142;

        points[1307][0] = 631;
        points[1307][1] = 1362;
        points[1307][2] = 144;

        points[1308][0] = 635;
        points[1308][1] = 1360;
        points[1308][2] = 141;

        // Twenty-fourth separator, row 1309, exported to index 4333.
        points[1309][0] = -1;
        points[1309][1] = -1;
        points[1309][2] = -1;

        // Twenty-fifth outline, rows 1310 through 1314: 5 rows, exported to 4334 through 4338. It
        // closes on 624, 1350, 142.
        points[1310][0] = 624;
        points[1310][1] = 1350;
        points[1310][2] = 142;

        points[1311][0] = 628;
        points[1311][1] = 1353;
        points[1311][2] = 141;

        points[1312][0] = 628;
        points[1312][1] = 1360;
        points[1312][2] = 144;

        points[1313][0] = 616;
        points[1313][1] = 1353;
        points[1313][2] = 146;

        points[1314][0] = 624;
        points[1314][1] = 1350;
        points[1314][2] = 142;

        // Twenty-fifth separator, row 1315, exported to index 4339.
        points[1315][0] = -1;
        points[1315][1] = -1;
        points[1315][2] = -1;

        // Twenty-sixth outline, rows 1316 through 1322: 7 rows, exported to 4340 through 4346. It
        // closes on 600, 1335, 147.
        points[1316][0] = 600;
        points[1316][1] = 1335;
        points[1316][2] = 147;

        points[1317][0] = 595;
        points[1317][1] = 1329;
        points[1317][2] = 147;

        points[1318][0] = 602;
        points[1318][1] = 1327;
        points[1318][2] = 143;

        points[1319][0] = 608;
        points[1319][1] = 1323;
        points[1319][2] = 139;

        points[1320][0] = 613;
        points[1320][1] = 1331;
        points[1320][2] = 139;

        points[1321][0] = 614;
        points[1321][1] = 1341;
        points[1321][2] = 143;

        points[1322][0] = 600;
        points[1322][1] = 1335;
        points[1322][2] = 147;

        // Twenty-sixth separator, row 1323, exported to index 4347.
        points[1323][0] = -1;
        points[1323][1] = -1;
        points[1323][2] = -1;

        // Twenty-seventh outline, rows 1324 through 1332: 9 rows, exported to 4348 through 4356.
        // It closes on 916, 1901, 574.
        points[1324][0] = 916;
        points[1324][1] = 1901;
        points[1324][2] = 574;

        points[1325][0] = 921;
        points[1325][1] = 1898;
        points[1325][2] = 568;

        points[1326][0] = 933;
        points[1326][1] = 1901;
        points[1326][2] = 572;

        points[1327][0] = 938;
        points[1327][1] = 1901;
        points[1327][2] = 571;

        points[1328][0] = 939;
        points[1328][1] = 1904;
        points[1328][2] = 578;

        points[1329][0] = 931;
        points[1329][1] = 1903;
        points[1329][2] = 577;

        points[1330][0] = 928;
        points[1330][1] = 1904;
        points[1330][2] = 579;

        points[1331][0] = 925;
        points[1331][1] = 1902;
        points[1331][2] = 575;

        points[1332][0] = 916;
        points[1332][1] = 1901;
        points[1332][2] = 574;

        // Twenty-seventh separator, row 1333, exported to index 4357.
        points[1333][0] = -1;
        points[1333][1] = -1;
        points[1333][2] = -1;

        // Twenty-eighth outline, rows 1334 through 1339: 6 rows, exported to 4358 through 4363. It
        // closes on 877, 1866, 515.
        points[1334][0] = 877;
        points[1334][1] = 1866;
        points[1334][2] = 515;

        points[1335][0] = 885;
        points[1335][1] = 1865;
        points[1335][2] = 512;

        points[1336][0] = 891;
        points[1336][1] = 1869;
        points[1336][2] = 517;

        points[1337][0] = 883;
        points[1337][1] = 1869;
        points[1337][2] = 520;

        points[1338][0] = 879;
        points[1338][1] = 1869;
        points[1338][2] = 520;

        points[1339][0] = 877;
        points[1339][1] = 1866;
        points[1339][2] = 515;

        // Twenty-eighth separator, row 1340, exported to index 4364.
        points[1340][0] = -1;
        points[1340][1] = -1;
        points[1340][2] = -1;

        // Twenty-ninth outline, rows 1341 through 1346: 6 rows, exported to 4365 through 4370. It
        // closes on 1070, 1795, 398.
        points[1341][0] = 1070;
        points[1341][1] = 1795;
        points[1341][2] = 398;

        points[1342][0] = 1075;
        points[1342][1] = 1794;
        points[1342][2] = 397;

        points[1343][0] = 1079;
        points[1343][1] = 1797;
        points[1343][2] = 401;

        points[1344][0] = 1074;
        points[1344][1] = 1796;
        points[1344][2] = 399;

        points[1345][0] = 1071;
        points[1345][1] = 1797;
        points[1345][2] = 400;

        points[1346][0] = 1070;
        points[1346][1] = 1795;
        points[1346][2] = 398;

        // Twenty-ninth separator, row 1347, exported to index 4371.
        points[1347][0] = -1;
        points[1347][1] = -1;
        points[1347][2] = -1;

        // Thirtieth outline, rows 1348 through 1351: 4 rows, exported to 4372 through 4375. It
        // closes on 1058, 1790, 390, leaving three distinct points.
        points[1348][0] = 1058;
        points[1348][1] = 1790;
        points[1348][2] = 390;

        points[1349][0] = 1061;
        points[1349][1] = 1791;
        points[1349][2] = 391;

        points[1350][0] = 1056;
        points[1350][1] = 1792;
        points[1350][2] = 392;

        points[1351][0] = 1058;
        points[1351][1] = 1790;
        points[1351][2] = 390;

        // Thirtieth separator, row 1352, exported to index 4376.
        points[1352][0] = -1;
        points[1352][1] = -1;
        points[1352][2] = -1;

        // Thirty-first outline, rows 1353 through 1356: 4 rows, exported to 4377 through 4380. It
        // closes on 1026, 1786, 382. Rows 1353 and 1354 differ only in the first column, 1026
        // against 1030.
        points[1353][0] = 1026;
        points[1353][1] = 1786;
        points[1353][2] = 382;

        points[1354][0] = 1030;
        points[1354][1] = 1786;
        points[1354][2] = 382;

        points[1355][0] = 1026;
        points[1355][1] = 1788;
        points[1355][2] = 385;

        points[1356][0] = 1026;
        points[1356][1] = 1786;
        points[1356][2] = 382;

        // Thirty-first separator, row 1357, exported to index 4381.
        points[1357][0] = -1;
        points[1357][1] = -1;
        points[1357][2] = -1;

        // Thirty-second outline, rows 1358 through 1361: 4 rows, exported to 4382 through 4385. It
        // closes on 1008, 1781, 375.
        points[1358][0] = 1008;
        points[1358][1] = 1781;
        points[1358][2] = 375;

        points[1359][0] = 1009;
        points[1359][1] = 1780;
        points[1359][2] = 374;

        points[1360][0] = 1015;
        points[1360][1] = 1784;
        points[1360][2] = 379;

        points[1361][0] = 1008;
        points[1361][1] = 1781;
        points[1361][2] = 375;

        // Thirty-second separator, row 1362, exported to index 4386.
        points[1362][0] = -1;
        points[1362][1] = -1;
        points[1362][2] = -1;

        // Thirty-third outline, rows 1363 through 1366: 4 rows, exported to 4387 through 4390. It
        // closes on 964, 1786, 383.
        points[1363][0] = 964;
        points[1363][1] = 1786;
        points[1363][2] = 383;

        points[1364][0] = 962;
        points[1364][1] = 1785;
        points[1364][2] = 381;

        points[1365][0] = 965;
        points[1365][1] = 1784;
        points[1365][2] = 380;

        points[1366][0] = 964;
        points[1366][1] = 1786;
        points[1366][2] = 383;

        // Thirty-third separator, row 1367, exported to index 4391.
        points[1367][0] = -1;
        points[1367][1] = -1;
        points[1367][2] = -1;

        // Thirty-fourth outline, rows 1368 through 1373: 6 rows, exported to 4392 through 4397. It
        // closes on 937, 1790, 390.
        points[1368][0] = 937;
        points[1368][1] = 1790;
        points[1368][2] = 390;

        points[1369][0] = 938;
        points[1369][1] = 1788;
        points[1369][2] = 387;

        points[1370][0] = 948;
        points[1370][1] = 1787;
        points[1370][2] = 386;

        points[1371][0] = 940;
        points[1371][1] = 1789;
        points[1371][2] = 389;

        points[1372][0] = 939;
        points[1372][1] = 1791;
        points[1372][2] = 391;

        points[1373][0] = 937;
        points[1373][1] = 1790;
        points[1373][2] = 390;

        // Thirty-fourth separator, row 1374, exported to index 4398.
        points[1374][0] = -1;
        points[1374][1] = -1;
        points[1374][2] = -1;

        // Thirty-fifth outline, rows 1375 through 1381: 7 rows, exported to 4399 through 4405. It
        // closes on 873, 1804, 419. Row 1380, 876, 1804, 419, differs from the start only in its
        // first column.
        points[1375][0] = 873;
        points[1375][1] = 1804;
        points[1375][2] = 419;

        points[1376][0] = 884;
        points[1376][1] = 1797;
        points[1376][2] = 407;

        points[1377][0] = 883;
        points[1377][1] = 1801;
        points[1377][2] = 413;

        points[1378][0] = 879;
        points[1378][1] = 1802;
        points[1378][2] = 415;

        points[1379][0] = 879;
        points[1379][1] = 1803;
        points[1379][2] = 417;

        points[1380][0] = 876;
        points[1380][1] = 1804;
        points[1380][2] = 419;

        points[1381][0] = 873;
        points[1381][1] = 1804;
        points[1381][2] = 419;

        // Thirty-fifth separator, row 1382, exported to index 4406.
        points[1382][0] = -1;
        points[1382][1] = -1;
        points[1382][2] = -1;

        // Thirty-sixth outline, rows 1383 through 1388: 6 rows, exported to 4407 through 4412. It
        // closes on 860, 1807, 426.
        points[1383][0] = 860;
        points[1383][1] = 1807;
        points[1383][2] = 426;

        points[1384][0] = 871;
        points[1384][1] = 1802;
        points[1384][2] = 417;

        points[1385][0] = 865;
        points[1385][1] = 1806;
        points[1385][2] = 424;

        points[1386][0] = 867;
        points[1386][1] = 1807;
        points[1386][2] = 425;

        points[1387][0] = 864;
        points[1387][1] = 1809;
        points[1387][2] = 428;

        points[1388][0] = 860;
        points[1388][1] = 1807;
        points[1388][2] = 426;

        // Thirty-sixth separator, row 1389, exported to index 4413.
        points[1389][0] = -1;
        points[1389][1] = -1;
        points[1389][2] = -1;

        // Thirty-seventh outline, rows 1390 through 1412: 23 rows, exported to 4414 through 4436.
        // It closes on 734, 1964, 1000. Its middle column stays between 1964 and 1974, so its rows
        // vary mostly in the other two columns.
        points[1390][0] = 734;
        points[1390][1] = 1964;
        points[1390][2] = 1000;

        points[1391][0] = 758;
        points[1391][1] = 1970;
        points[1391][2] = 997;

        points[1392][0] = 759;
        points[1392][1] = 1970;
        points[1392][2] = 999;

        points[1393][0] = 761;
        points[1393][1] = 1971;
        points[1393][2] = 996;

        points[1394][0] = 766;
        points[1394][1] = 1972;
        points[1394][2] = 995;

        points[1395][0] = 766;
        points[1395][1] = 1972;
        points[1395][2] = 998;

        points[1396][0] = 769;
        points[1396][1] = 1973;
        points[1396][2] = 996;

        points[1397][0] = 766;
        points[1397][1] = 1972;
        points[1397][2] = 987;

        points[1398][0] = 773;
        points[1398][1] = 1974;
        points[1398][2] = 987;

        points[1399][0] = 776;
        points[1399][1] = 1974;
        points[1399][2] = 981;

        points[1400][0] = 775;
        points[1400][1] = 1974;
        points[1400][2] = 976;

        points[1401][0] = 771;
        points[1401][1] = 1973;
        points[1401][2] = 976;

        points[1402][0] = 763;
        points[1402][1] = 1971;
        points[1402][2] = 979;

        points[1403][0] = 764;
        points[1403][1] = 1972;
        points[1403][2] = 989;

        points[1404][0] = 761;
        points[1404][1] = 1971;
        points[1404][2] = 989;

        points[1405][0] = 759;
        points[1405][1] = 1971;
        points[1405][2] = 992;

        points[1406][0] = 757;
        points[1406][1] = 1970;
        points[1406][2] = 992;

        points[1407][0] = 754;
        points[1407][1] = 1969;
        points[1407][2] = 993;

        points[1408][0] = 751;
        points[1408][1] = 1968;
        points[1408][2] = 992;

        points[1409][0] = 743;
        points[1409][1] = 1966;
        points[1409][2] = 992;

        points[1410][0] = 737;
        points[1410][1] = 1965;
        points[1410][2] = 992;

        points[1411][0] = 736;
        points[1411][1] = 1964;
        points[1411][2] = 997;

        points[1412][0] = 734;
        points[1412][1] = 1964;
        points[1412][2] = 1000;

        // Thirty-seventh separator, row 1413, exported to index 4437.
        points[1413][0] = -1;
        points[1413][1] = -1;
        points[1413][2] = -1;

        // Thirty-eighth outline, rows 1414 through 1473: 60 rows, exported to 4438 through 4497.
        // It closes on 842, 1898, 1411, making it the longest closed outline after the second.
        points[1414][0] = 842;
        points[1414][1] = 1898;
        points[1414][2] = 1411;

        points[1415][0] = 847;
        points[1415][1] = 1895;
        points[1415][2] = 1418;

        points[1416][0] = 862;
        points[1416][1] = 1896;
        points[1416][2] = 1422;

        points[1417][0] = 867;
        points[1417][1] = 1897;
        points[1417][2] = 1421;

        points[1418][0] = 872;
        points[1418][1] = 1898;
        points[1418][2] = 1421;

        points[1419][0] = 879;
        points[1419][1] = 1899;
        points[1419][2] = 1421;

        points[1420][0] = 887;
        points[1420][1] = 1902;
        points[1420][2] = 1417;

        points[1421][0] = 890;
        points[1421][1] = 1901;
        points[1421][2] = 1419;

        points[1422][0] = 893;
        points[1422][1] = 1903;
        points[1422][2] = 1417;

        points[1423][0] = 896;
        points[1423][1] = 1905;
        points[1423][2] = 1413;

        points[1424][0] = 899;
        points[1424][1] = 1905;
        points[1424][2] = 1413;

        points[1425][0] = 901;
        points[1425][1] = 1907;
        points[1425][2] = 1410;

        points[1426][0] = 903;
        points[1426][1] = 1909;
        points[1426][2] = 1406;

        points[1427][0] = 904;
        points[1427][1] = 1910;
        points[1427][2] = 1403;

        points[1428][0] = 902;
        points[1428][1] = 1911;
        points[1428][2] = 1400;

        points[1429][0] = 897;
        points[1429][1] = 1912;
        points[1429][2] = 1396;

        points[1430][0] = 899;
        points[1430][1] = 1914;
        points[1430][2] = 1393;

        points[1431][0] = 897;
        points[1431][1] = 1915;
        points[1431][2] = 1391;

        points[1432][0] = 900;
        points[1432][1] = 1916;
        points[1432][2] = 1388;

        points[1433][0] = 894;
        points[1433][1] = 1915;
        points[1433][2] = 1389;

        points[1434][0] = 893;
        points[1434][1] = 1917;
        points[1434][2] = 1385;

        points[1435][0] = 888;
        points[1435][1] = 1917;
        points[1435][2] = 1382;

        points[1436][0] = 885;
        points[1436][1] = 1915;
        points[1436][2] = 1387;

        points[1437][0] = 882;
        points[1437][1] = 1915;
        points[1437][2] = 1386;

        points[1438][0] = 879;
        points[1438][1] = 1914;
        points[1438][2] = 1387;

        points[1439][0] = 875;
        points[1439][1] = 1915;
        points[1439][2] = 1384;

        points[1440][0] = 874;
        points[1440][1] = 1912;
        points[1440][2] = 1391;

        points[1441][0] = 871;
        points[1441][1] = 1915;
        points[1441][2] = 1383;

        points[1442][0] = 867;
        points[1442][1] = 1915;
        points[1442][2] = 1382;

        points[1443][0] = 864;
        points[1443][1] = 1912;
        points[1443][2] = 1387;

        points[1444][0] = 861;
        points[1444][1] = 1915;
        points[1444][2] = 1380;

        points[1445][0] = 858;
        points[1445][1] = 1911;
        points[1445][2] = 1387;

        points[1446][0] = 855;
        points[1446][1] = 1912;
        points[1446][2] = 1385;

        points[1447][0] = 850;
        points[1447][1] = 1909;
        points[1447][2] = 1390;

        points[1448][0] = 851;
        points[1448][1] = 1911;
        points[1448][2] = 1385;

        points[1449][0] = 852;
        points[1449][1] = 1912;
        points[1449][2] = 1382;

        points[1450][0] = 852;
        points[1450][1] = 1914;
        points[1450][2] = 1377;

        points[1451][0] = 850;
        points[1451][1] = 1916;
        points[1451][2] = 1373;

        points[1452][0] = 845;
        points[1452][1] = 1917;
        points[1452][2] = 1368;

        points[1453][0] = 846;
        points[1453][1] = 1913;
        points[1453][2] = 1377;

        points[1454][0] = 842;
        points[1454][1] = 1915;
        points[1454][2] = 1371;

        points[1455][0] = 838;
        points[1455][1] = 1914;
        points[1455][2] = 1371;

        points[1456][0] = 839;
        points[1456][1] = 1913;
        points[1456][2] = 1376;

        points[1457][0] = 836;
        points[1457][1] = 1913;
        points[1457][2] = 1374;

        points[1458][0] = 837;
        points[1458][1] = 1912;
        points[1458][2] = 1377;

        points[1459][0] = 834;
        points[1459][1] = 1912;
        points[1459][2] = 1374;

        points[1460][0] = 834;
        points[1460][1] = 1910;
        points[1460][2] = 1379;

        points[1461][0] = 833;
        points[1461][1] = 1909;
        points[1461][2] = 1381;

        points[1462][0] = 841;
        points[1462][1] = 1911;
        points[1462][2] = 1381;

        points[1463][0] = 848;
        points[1463][1] = 1910;
        points[1463][2] = 1386;

        points[1464][0] = 841;
        points[1464][1] = 1908;
        points[1464][2] = 1387;

        points[1465][0] = 845;
        points[1465][1] = 1907;
        points[1465][2] = 1392;

        points[1466][0] = 836;
        points[1466][1] = 1906;
        points[1466][2] = 1389;

        points[1467][0] = 829;
        points[1467][1] = 1906;
        points[1467][2] = 1387;

        points[1468][0] = 828;
        points[1468][1] = 1904;
        points[1468][2] = 1391;

        points[1469][0] = 838;
        points[1469][1] = 1905;
        points[1469][2] = 1393;

        points[1470][0] = 838;
        points[1470][1] = 1903;
        points[1470][2] = 1399;

        points[1471][0] = 838;
        points[1471][1] = 1900;
        points[1471][2] = 1405;

        points[1472][0] = 831;
        points[1472][1] = 1898;
        points[1472][2] = 1406;

        points[1473][0] = 842;
        points[1473][1] = 1898;
        points[1473][2] = 1411;

        // Thirty-eighth and last separator, row 1474, exported to index 4498. After it, only one
        // more outline follows, and no separator comes after that one.
        points[1474][0] = -1;
        points[1474][1] = -1;
        points[1474][2] = -1;

        // Last outline, rows 1475 through 1511: 37 rows, exported to 4499 through 4535. No
        // separator row follows it, so the end of the 1512-row array is its only end. Its last
        // row, 856, 1949, 1280, differs from its first, 649, 1867, 1354.
        points[1475][0] = 649;
        points[1475][1] = 1867;
        points[1475][2] = 1354;

        points[1476][0] = 661;
        points[1476][1] = 1867;
        points[1476][2] = 1366;

        points[1477][0] = 667;
        points[1477][1] = 1871;
        points[1477][2] = 1362;

        points[1478][0] = 681;
        points[1478][1] = 1879;
        points[1478][2] = 1353;

        points[1479][0] = 690;
        points[1479][1] = 1888;
        points[1479][2] = 1341;

        points[1480][0] = 700;
        points[1480][1] = 1890;
        points[1480][2] = 1343;

        points[1481][0] = 713;
        points[1481][1] = 1896;
        points[1481][2] = 1338;

        points[1482][0] = 723;
        points[1482][1] = 1902;
        points[1482][2] = 1330;

        points[1483][0] = 726;
        points[1483][1] = 1907;
        points[1483][2] = 1319;

        points[1484][0] = 729;
        points[1484][1] = 1906;
        points[1484][2] = 1326;

        points[1485][0] = 735;
        points[1485][1] = 1910;
        points[1485][2] = 1320;

        points[1486][0] = 747;
        points[1486][1] = 1911;
        points[1486][2] = 1327;

        points[1487][0] = 754;
        points[1487][1] = 1914;
        points[1487][2] = 1322;

        points[1488][0] = 749;
        points[1488][1] = 1910;
        points[1488][2] = 1329;

        points[1489][0] = 770;
        points[1489][1] = 1915;
        points[1489][2] = 1331;

        points[1490][0] = 788;
        points[1490][1] = 1921;
        points[1490][2] = 1326;

        points[1491][0] = 803;
        points[1491][1] = 1927;
        points[1491][2] = 1319;

        points[1492][0] = 805;
        points[1492][1] = 1930;
        points[1492][2] = 1311;

        points[1493][0] = 807;
        points[1493][1] = 1928;
        points[1493][2] = 1319;

        points[1494][0] = 820;
        points[1494][1] = 1929;
        points[1494][2] = 1324;

        points[1495][0] = 837;
        points[1495][1] = 1932;
        points[1495][2] = 1324;

        points[1496][0] = 850;
        points[1496][1] = 1935;
        points[1496][2] = 1323;

        points[1497][0] = 859;
        points[1497][1] = 1937;
        points[1497][2] = 1321;

        points[1498][0] = 873;
        points[1498][1] = 1940;
        points[1498][2] = 1315;

        points[1499][0] = 839;
        points[1499][1] = 1940;
        points[1499][2] = 1300;

        points[1500][0] = 852;
        points[1500][1] = 1942;
        points[1500][2] = 1301;

        points[1501][0] = 842;
        points[1501][1] = 1943;
        points[1501][2] = 1294;

        points[1502][0] = 848;
        points[1502][1] = 1945;
        points[1502][2] = 1290;

        points[1503][0] = 844;
        points[1503][1] = 1945;
        points[1503][2] = 1287;

        points[1504][0] = 852;
        points[1504][1] = 1945;
        points[1504][2] = 1292;

        points[1505][0] = 862;
        points[1505][1] = 1947;
        points[1505][2] = 1290;

        points[1506][0] = 856;
        points[1506][1] = 1949;
        points[1506][2] = 1282;

        points[1507][0] = 851;
        points[1507][1] = 1949;
        points[1507][2] = 1279;

        points[1508][0] = 855;
        points[1508][1] = 1949;
        points[1508][2] = 1279;

        points[1509][0] = 853;
        points[1509][1] = 1950;
        points[1509][2] = 1276;

        points[1510][0] = 856;
        points[1510][1] = 1951;
        points[1510][2] = 1274;

        // Row 1511 fills the last slot of the 1512-row array. exportEntries sends it to catalog
        // index 1511 + 3024 = 4535, the highest index it writes.
        points[1511][0] = 856;
        points[1511][1] = 1949;
        points[1511][2] = 1280;

        // Publishes the array only after all 1512 rows are written. Because the field is final,
        // this is the one place it can be assigned. Rows 0 through 1511 are each set above, so no
        // row keeps the zero default from new int[1512][3].
        table = points;
    }

    /**
     * Copies every cell of table into sc, keeping the dimension and adding 3024 to the row: row 0
     * goes to index 3024, row 1511 to 4535. Separator rows are copied too, so sc receives -1
     * triples at the same relative positions, for example at 3936 for row 912. The offset 3024
     * equals 2 × 1512. A null sc throws NullPointerException on the first setPoint call, before
     * any cell is written.
     */
    static void exportEntries(StarCatalog sc) {
        // The bound 1512 is written out rather than taken from table.length, and it matches the
        // size allocated in the static initializer. If the table is resized, this bound must
        // change too. A larger table would then lose its extra rows, and a smaller one would make
        // the read throw ArrayIndexOutOfBoundsException.
        for (int pointNumber = 0; pointNumber < 1512; pointNumber++) {
            // The bound 3 matches the three columns of each row. Cells go out one at a time in
            // row-major order, so setPoint sees row 0's dimensions 0, 1 and 2 before anything from
            // row 1.
            for (int pointDimension = 0; pointDimension < 3; pointDimension++) {
                // Worked example: pointNumber 912 with pointDimension 0 calls setPoint(3936, 0,
                // -1), and pointNumber 0 with pointDimension 2 calls setPoint(3024, 2, 529). The
                // int sum cannot overflow, since the largest index is 1511 + 3024 = 4535.
                sc.setPoint(pointNumber + 3024, pointDimension, table
                        [pointNumber][pointDimension]);
            }
        }
    }

}
