/*
 * Holds a flat table of named int constants, each equal to the digits in its own name, with no
 * methods or logic. Code elsewhere reads them by static name. Most fields carry a constant
 * initializer, so javac copies their value into any class that uses them. Three fields are
 * assigned in the static block instead, so they are read from this class at run time. The values
 * rise with declaration order but skip some integers, so a neighbour cannot be found by adding
 * one.
 */
package app.databinding2.ids;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * only its static fields are usable. Every field is public static final int, so a name-to-value
 * pair can be changed only by editing this source and recompiling. Because each name spells out
 * its value and Java rejects two fields with the same name in one class, two fields here can hold
 * the same value only if a name and its initializer disagree. Keep name and value equal when
 * adding entries.
 */
public final class PlaceholderStubB {
  /**
   * Lowest value in the table. A primitive static final field with a constant initializer is a
   * compile-time constant: callers compiled against it embed the number itself, and reading it
   * does not load or initialize this class. If this value changes, classes that use it keep the
   * old number until they are recompiled. Such fields may also serve as switch case labels.
   */
  public static final int res2131296810 = 2131296810;

  public static final int res2131296811 = 2131296811;

  public static final int res2131296812 = 2131296812;

  public static final int res2131296813 = 2131296813;

  public static final int res2131296814 = 2131296814;

  public static final int res2131296815 = 2131296815;

  public static final int res2131296816 = 2131296816;

  public static final int res2131296817 = 2131296817;

  public static final int res2131296818 = 2131296818;

  public static final int res2131296819 = 2131296819;

  public static final int res2131296820 = 2131296820;

  public static final int res2131296821 = 2131296821;

  public static final int res2131296822 = 2131296822;

  public static final int res2131296823 = 2131296823;

  public static final int res2131296824 = 2131296824;

  public static final int res2131296825 = 2131296825;

  public static final int res2131296826 = 2131296826;

  public static final int res2131296827 = 2131296827;

  /**
   * The value steps from 2131296827 straight to 2131296829, so no field holds 2131296828. A loop
   * or lookup that assumes each value plus one is also declared would fail here.
   */
  public static final int res2131296829 = 2131296829;

  public static final int res2131296830 = 2131296830;

  public static final int res2131296831 = 2131296831;

  public static final int res2131296832 = 2131296832;

  public static final int res2131296833 = 2131296833;

  public static final int res2131296834 = 2131296834;

  public static final int res2131296835 = 2131296835;

  public static final int res2131296836 = 2131296836;

  public static final int res2131296837 = 2131296837;

  public static final int res2131296838 = 2131296838;

  public static final int res2131296839 = 2131296839;

  public static final int res2131296840 = 2131296840;

  public static final int res2131296841 = 2131296841;

  public static final int res2131296842 = 2131296842;

  public static final int res2131296843 = 2131296843;

  public static final int res2131296844 = 2131296844;

  public static final int res2131296845 = 2131296845;

  public static final int res2131296846 = 2131296846;

  public static final int res2131296847 = 2131296847;

  public static final int res2131296848 = 2131296848;

  public static final int res2131296849 = 2131296849;

  public static final int res2131296850 = 2131296850;

  public static final int res2131296851 = 2131296851;

  public static final int res2131296852 = 2131296852;

  public static final int res2131296853 = 2131296853;

  public static final int res2131296854 = 2131296854;

  public static final int res2131296855 = 2131296855;

  public static final int res2131296856 = 2131296856;

  public static final int res2131296857 = 2131296857;

  public static final int res2131296858 = 2131296858;

  public static final int res2131296859 = 2131296859;

  public static final int res2131296860 = 2131296860;

  public static final int res2131296861 = 2131296861;

  public static final int res2131296862 = 2131296862;

  public static final int res2131296863 = 2131296863;

  public static final int res2131296864 = 2131296864;

  /**
   * Another gap of one: 2131296864 is followed by 2131296866, with nothing declared for
   * 2131296865.
   */
  public static final int res2131296866 = 2131296866;

  public static final int res2131296867 = 2131296867;

  public static final int res2131296868 = 2131296868;

  public static final int res2131296869 = 2131296869;

  public static final int res2131296870 = 2131296870;

  public static final int res2131296871 = 2131296871;

  public static final int res2131296872 = 2131296872;

  public static final int res2131296873 = 2131296873;

  public static final int res2131296874 = 2131296874;

  public static final int res2131296875 = 2131296875;

  public static final int res2131296876 = 2131296876;

  public static final int res2131296877 = 2131296877;

  public static final int res2131296878 = 2131296878;

  public static final int res2131296879 = 2131296879;

  public static final int res2131296880 = 2131296880;

  public static final int res2131296881 = 2131296881;

  public static final int res2131296882 = 2131296882;

  public static final int res2131296883 = 2131296883;

  public static final int res2131296884 = 2131296884;

  public static final int res2131296885 = 2131296885;

  public static final int res2131296886 = 2131296886;

  public static final int res2131296887 = 2131296887;

  public static final int res2131296888 = 2131296888;

  public static final int res2131296889 = 2131296889;

  public static final int res2131296890 = 2131296890;

  public static final int res2131296891 = 2131296891;

  public static final int res2131296892 = 2131296892;

  public static final int res2131296893 = 2131296893;

  public static final int res2131296894 = 2131296894;

  public static final int res2131296895 = 2131296895;

  public static final int res2131296896 = 2131296896;

  public static final int res2131296897 = 2131296897;

  public static final int res2131296898 = 2131296898;

  public static final int res2131296899 = 2131296899;

  public static final int res2131296900 = 2131296900;

  public static final int res2131296901 = 2131296901;

  public static final int res2131296902 = 2131296902;

  public static final int res2131296903 = 2131296903;

  /**
   * The sequence skips 2131296904 here, going from 2131296903 to 2131296905.
   */
  public static final int res2131296905 = 2131296905;

  public static final int res2131296906 = 2131296906;

  public static final int res2131296907 = 2131296907;

  public static final int res2131296908 = 2131296908;

  public static final int res2131296909 = 2131296909;

  public static final int res2131296910 = 2131296910;

  public static final int res2131296911 = 2131296911;

  public static final int res2131296912 = 2131296912;

  public static final int res2131296913 = 2131296913;

  public static final int res2131296914 = 2131296914;

  public static final int res2131296915 = 2131296915;

  public static final int res2131296916 = 2131296916;

  public static final int res2131296917 = 2131296917;

  public static final int res2131296918 = 2131296918;

  public static final int res2131296919 = 2131296919;

  public static final int res2131296920 = 2131296920;

  public static final int res2131296921 = 2131296921;

  public static final int res2131296922 = 2131296922;

  public static final int res2131296923 = 2131296923;

  public static final int res2131296924 = 2131296924;

  public static final int res2131296925 = 2131296925;

  public static final int res2131296926 = 2131296926;

  public static final int res2131296927 = 2131296927;

  public static final int res2131296928 = 2131296928;

  public static final int res2131296929 = 2131296929;

  public static final int res2131296930 = 2131296930;

  public static final int res2131296931 = 2131296931;

  public static final int res2131296932 = 2131296932;

  public static final int res2131296933 = 2131296933;

  public static final int res2131296934 = 2131296934;

  public static final int res2131296935 = 2131296935;

  public static final int res2131296936 = 2131296936;

  public static final int res2131296937 = 2131296937;

  public static final int res2131296938 = 2131296938;

  public static final int res2131296939 = 2131296939;

  public static final int res2131296940 = 2131296940;

  public static final int res2131296941 = 2131296941;

  public static final int res2131296942 = 2131296942;

  public static final int res2131296943 = 2131296943;

  public static final int res2131296944 = 2131296944;

  public static final int res2131296945 = 2131296945;

  public static final int res2131296946 = 2131296946;

  public static final int res2131296947 = 2131296947;

  public static final int res2131296948 = 2131296948;

  public static final int res2131296949 = 2131296949;

  public static final int res2131296950 = 2131296950;

  public static final int res2131296951 = 2131296951;

  public static final int res2131296952 = 2131296952;

  public static final int res2131296953 = 2131296953;

  public static final int res2131296954 = 2131296954;

  public static final int res2131296955 = 2131296955;

  public static final int res2131296956 = 2131296956;

  public static final int res2131296957 = 2131296957;

  public static final int res2131296958 = 2131296958;

  public static final int res2131296959 = 2131296959;

  public static final int res2131296960 = 2131296960;

  public static final int res2131296961 = 2131296961;

  public static final int res2131296962 = 2131296962;

  public static final int res2131296963 = 2131296963;

  public static final int res2131296964 = 2131296964;

  public static final int res2131296965 = 2131296965;

  public static final int res2131296966 = 2131296966;

  public static final int res2131296967 = 2131296967;

  public static final int res2131296968 = 2131296968;

  public static final int res2131296969 = 2131296969;

  public static final int res2131296970 = 2131296970;

  public static final int res2131296971 = 2131296971;

  public static final int res2131296972 = 2131296972;

  public static final int res2131296973 = 2131296973;

  public static final int res2131296974 = 2131296974;

  public static final int res2131296975 = 2131296975;

  public static final int res2131296976 = 2131296976;

  public static final int res2131296977 = 2131296977;

  public static final int res2131296978 = 2131296978;

  public static final int res2131296979 = 2131296979;

  public static final int res2131296980 = 2131296980;

  public static final int res2131296981 = 2131296981;

  public static final int res2131296982 = 2131296982;

  public static final int res2131296983 = 2131296983;

  public static final int res2131296984 = 2131296984;

  public static final int res2131296985 = 2131296985;

  public static final int res2131296986 = 2131296986;

  public static final int res2131296987 = 2131296987;

  public static final int res2131296988 = 2131296988;

  public static final int res2131296989 = 2131296989;

  public static final int res2131296990 = 2131296990;

  public static final int res2131296991 = 2131296991;

  public static final int res2131296992 = 2131296992;

  public static final int res2131296993 = 2131296993;

  public static final int res2131296994 = 2131296994;

  public static final int res2131296995 = 2131296995;

  public static final int res2131296996 = 2131296996;

  public static final int res2131296997 = 2131296997;

  public static final int res2131296998 = 2131296998;

  public static final int res2131296999 = 2131296999;

  public static final int res2131297000 = 2131297000;

  public static final int res2131297001 = 2131297001;

  public static final int res2131297002 = 2131297002;

  public static final int res2131297003 = 2131297003;

  public static final int res2131297004 = 2131297004;

  public static final int res2131297005 = 2131297005;

  public static final int res2131297006 = 2131297006;

  public static final int res2131297007 = 2131297007;

  public static final int res2131297008 = 2131297008;

  public static final int res2131297009 = 2131297009;

  public static final int res2131297010 = 2131297010;

  public static final int res2131297011 = 2131297011;

  public static final int res2131297012 = 2131297012;

  public static final int res2131297013 = 2131297013;

  public static final int res2131297014 = 2131297014;

  public static final int res2131297015 = 2131297015;

  public static final int res2131297016 = 2131297016;

  public static final int res2131297017 = 2131297017;

  public static final int res2131297018 = 2131297018;

  public static final int res2131297019 = 2131297019;

  public static final int res2131297020 = 2131297020;

  public static final int res2131297021 = 2131297021;

  public static final int res2131297022 = 2131297022;

  public static final int res2131297023 = 2131297023;

  public static final int res2131297024 = 2131297024;

  public static final int res2131297025 = 2131297025;

  public static final int res2131297026 = 2131297026;

  /**
   * From 2131297026 through 2131297046 the values advance by two, for example 2131297026,
   * 2131297028, 2131297030, so none of the odd numbers in that span is declared. After 2131297046
   * the step varies between one and two until 2131297054, then returns to one.
   */
  public static final int res2131297028 = 2131297028;

  public static final int res2131297030 = 2131297030;

  public static final int res2131297032 = 2131297032;

  public static final int res2131297034 = 2131297034;

  public static final int res2131297036 = 2131297036;

  public static final int res2131297038 = 2131297038;

  public static final int res2131297040 = 2131297040;

  public static final int res2131297042 = 2131297042;

  public static final int res2131297044 = 2131297044;

  public static final int res2131297046 = 2131297046;

  public static final int res2131297047 = 2131297047;

  public static final int res2131297049 = 2131297049;

  public static final int res2131297050 = 2131297050;

  public static final int res2131297052 = 2131297052;

  public static final int res2131297054 = 2131297054;

  public static final int res2131297055 = 2131297055;

  public static final int res2131297056 = 2131297056;

  public static final int res2131297057 = 2131297057;

  public static final int res2131297058 = 2131297058;

  public static final int res2131297059 = 2131297059;

  public static final int res2131297060 = 2131297060;

  public static final int res2131297061 = 2131297061;

  public static final int res2131297062 = 2131297062;

  public static final int res2131297063 = 2131297063;

  public static final int res2131297064 = 2131297064;

  public static final int res2131297065 = 2131297065;

  public static final int res2131297066 = 2131297066;

  public static final int res2131297067 = 2131297067;

  public static final int res2131297068 = 2131297068;

  public static final int res2131297069 = 2131297069;

  public static final int res2131297070 = 2131297070;

  public static final int res2131297071 = 2131297071;

  public static final int res2131297072 = 2131297072;

  public static final int res2131297073 = 2131297073;

  public static final int res2131297074 = 2131297074;

  public static final int res2131297075 = 2131297075;

  public static final int res2131297076 = 2131297076;

  public static final int res2131297077 = 2131297077;

  public static final int res2131297078 = 2131297078;

  public static final int res2131297079 = 2131297079;

  public static final int res2131297080 = 2131297080;

  public static final int res2131297081 = 2131297081;

  public static final int res2131297082 = 2131297082;

  public static final int res2131297083 = 2131297083;

  public static final int res2131297084 = 2131297084;

  public static final int res2131297085 = 2131297085;

  public static final int res2131297086 = 2131297086;

  public static final int res2131297087 = 2131297087;

  public static final int res2131297088 = 2131297088;

  public static final int res2131297089 = 2131297089;

  public static final int res2131297090 = 2131297090;

  public static final int res2131297091 = 2131297091;

  public static final int res2131297092 = 2131297092;

  public static final int res2131297093 = 2131297093;

  public static final int res2131297094 = 2131297094;

  public static final int res2131297095 = 2131297095;

  public static final int res2131297096 = 2131297096;

  public static final int res2131297097 = 2131297097;

  public static final int res2131297098 = 2131297098;

  public static final int res2131297099 = 2131297099;

  public static final int res2131297100 = 2131297100;

  public static final int res2131297101 = 2131297101;

  public static final int res2131297102 = 2131297102;

  public static final int res2131297103 = 2131297103;

  public static final int res2131297104 = 2131297104;

  public static final int res2131297105 = 2131297105;

  public static final int res2131297106 = 2131297106;

  public static final int res2131297107 = 2131297107;

  public static final int res2131297108 = 2131297108;

  public static final int res2131297109 = 2131297109;

  public static final int res2131297110 = 2131297110;

  public static final int res2131297111 = 2131297111;

  public static final int res2131297112 = 2131297112;

  public static final int res2131297113 = 2131297113;

  public static final int res2131297114 = 2131297114;

  public static final int res2131297115 = 2131297115;

  public static final int res2131297116 = 2131297116;

  public static final int res2131297117 = 2131297117;

  public static final int res2131297118 = 2131297118;

  public static final int res2131297119 = 2131297119;

  public static final int res2131297120 = 2131297120;

  public static final int res2131297121 = 2131297121;

  public static final int res2131297122 = 2131297122;

  public static final int res2131297123 = 2131297123;

  public static final int res2131297124 = 2131297124;

  public static final int res2131297125 = 2131297125;

  public static final int res2131297126 = 2131297126;

  public static final int res2131297127 = 2131297127;

  public static final int res2131297128 = 2131297128;

  public static final int res2131297129 = 2131297129;

  public static final int res2131297130 = 2131297130;

  public static final int res2131297131 = 2131297131;

  public static final int res2131297132 = 2131297132;

  public static final int res2131297133 = 2131297133;

  public static final int res2131297134 = 2131297134;

  public static final int res2131297135 = 2131297135;

  public static final int res2131297136 = 2131297136;

  public static final int res2131297137 = 2131297137;

  public static final int res2131297138 = 2131297138;

  public static final int res2131297139 = 2131297139;

  public static final int res2131297140 = 2131297140;

  public static final int res2131297141 = 2131297141;

  public static final int res2131297142 = 2131297142;

  public static final int res2131297143 = 2131297143;

  public static final int res2131297144 = 2131297144;

  public static final int res2131297145 = 2131297145;

  public static final int res2131297146 = 2131297146;

  public static final int res2131297147 = 2131297147;

  public static final int res2131297148 = 2131297148;

  public static final int res2131297149 = 2131297149;

  public static final int res2131297150 = 2131297150;

  public static final int res2131297151 = 2131297151;

  public static final int res2131297152 = 2131297152;

  public static final int res2131297153 = 2131297153;

  public static final int res2131297154 = 2131297154;

  public static final int res2131297155 = 2131297155;

  public static final int res2131297156 = 2131297156;

  public static final int res2131297157 = 2131297157;

  public static final int res2131297158 = 2131297158;

  public static final int res2131297159 = 2131297159;

  public static final int res2131297160 = 2131297160;

  public static final int res2131297161 = 2131297161;

  public static final int res2131297162 = 2131297162;

  public static final int res2131297163 = 2131297163;

  public static final int res2131297164 = 2131297164;

  public static final int res2131297165 = 2131297165;

  public static final int res2131297166 = 2131297166;

  public static final int res2131297167 = 2131297167;

  public static final int res2131297168 = 2131297168;

  public static final int res2131297169 = 2131297169;

  public static final int res2131297170 = 2131297170;

  public static final int res2131297171 = 2131297171;

  public static final int res2131297172 = 2131297172;

  public static final int res2131297173 = 2131297173;

  public static final int res2131297174 = 2131297174;

  public static final int res2131297175 = 2131297175;

  public static final int res2131297176 = 2131297176;

  public static final int res2131297177 = 2131297177;

  public static final int res2131297178 = 2131297178;

  public static final int res2131297179 = 2131297179;

  public static final int res2131297180 = 2131297180;

  public static final int res2131297181 = 2131297181;

  public static final int res2131297182 = 2131297182;

  public static final int res2131297183 = 2131297183;

  public static final int res2131297184 = 2131297184;

  public static final int res2131297185 = 2131297185;

  public static final int res2131297186 = 2131297186;

  public static final int res2131297187 = 2131297187;

  public static final int res2131297188 = 2131297188;

  public static final int res2131297189 = 2131297189;

  public static final int res2131297190 = 2131297190;

  public static final int res2131297191 = 2131297191;

  public static final int res2131297192 = 2131297192;

  public static final int res2131297193 = 2131297193;

  public static final int res2131297194 = 2131297194;

  public static final int res2131297195 = 2131297195;

  public static final int res2131297196 = 2131297196;

  public static final int res2131297197 = 2131297197;

  public static final int res2131297198 = 2131297198;

  public static final int res2131297199 = 2131297199;

  public static final int res2131297200 = 2131297200;

  public static final int res2131297201 = 2131297201;

  public static final int res2131297202 = 2131297202;

  public static final int res2131297203 = 2131297203;

  public static final int res2131297204 = 2131297204;

  public static final int res2131297205 = 2131297205;

  public static final int res2131297206 = 2131297206;

  public static final int res2131297207 = 2131297207;

  public static final int res2131297208 = 2131297208;

  public static final int res2131297209 = 2131297209;

  public static final int res2131297210 = 2131297210;

  public static final int res2131297211 = 2131297211;

  public static final int res2131297212 = 2131297212;

  public static final int res2131297213 = 2131297213;

  public static final int res2131297214 = 2131297214;

  public static final int res2131297215 = 2131297215;

  public static final int res2131297216 = 2131297216;

  public static final int res2131297217 = 2131297217;

  public static final int res2131297218 = 2131297218;

  public static final int res2131297219 = 2131297219;

  public static final int res2131297220 = 2131297220;

  public static final int res2131297221 = 2131297221;

  public static final int res2131297222 = 2131297222;

  public static final int res2131297223 = 2131297223;

  public static final int res2131297224 = 2131297224;

  public static final int res2131297225 = 2131297225;

  public static final int res2131297226 = 2131297226;

  public static final int res2131297227 = 2131297227;

  public static final int res2131297228 = 2131297228;

  public static final int res2131297229 = 2131297229;

  /**
   * 2131297229 is followed by 2131297231, so 2131297230 has no field.
   */
  public static final int res2131297231 = 2131297231;

  public static final int res2131297232 = 2131297232;

  public static final int res2131297233 = 2131297233;

  public static final int res2131297234 = 2131297234;

  public static final int res2131297235 = 2131297235;

  public static final int res2131297236 = 2131297236;

  public static final int res2131297237 = 2131297237;

  public static final int res2131297238 = 2131297238;

  public static final int res2131297239 = 2131297239;

  public static final int res2131297240 = 2131297240;

  public static final int res2131297241 = 2131297241;

  public static final int res2131297242 = 2131297242;

  public static final int res2131297243 = 2131297243;

  public static final int res2131297244 = 2131297244;

  public static final int res2131297245 = 2131297245;

  public static final int res2131297246 = 2131297246;

  public static final int res2131297247 = 2131297247;

  public static final int res2131297248 = 2131297248;

  public static final int res2131297249 = 2131297249;

  public static final int res2131297250 = 2131297250;

  public static final int res2131297251 = 2131297251;

  public static final int res2131297252 = 2131297252;

  public static final int res2131297253 = 2131297253;

  public static final int res2131297254 = 2131297254;

  public static final int res2131297255 = 2131297255;

  public static final int res2131297256 = 2131297256;

  public static final int res2131297257 = 2131297257;

  public static final int res2131297258 = 2131297258;

  public static final int res2131297259 = 2131297259;

  public static final int res2131297260 = 2131297260;

  public static final int res2131297261 = 2131297261;

  public static final int res2131297262 = 2131297262;

  public static final int res2131297263 = 2131297263;

  public static final int res2131297264 = 2131297264;

  public static final int res2131297265 = 2131297265;

  public static final int res2131297266 = 2131297266;

  public static final int res2131297267 = 2131297267;

  /**
   * Four values are skipped here: 2131297267 is followed directly by 2131297272, so 2131297268
   * through 2131297271 are not declared.
   */
  public static final int res2131297272 = 2131297272;

  public static final int res2131297273 = 2131297273;

  public static final int res2131297274 = 2131297274;

  public static final int res2131297275 = 2131297275;

  public static final int res2131297276 = 2131297276;

  public static final int res2131297277 = 2131297277;

  public static final int res2131297278 = 2131297278;

  public static final int res2131297279 = 2131297279;

  public static final int res2131297280 = 2131297280;

  public static final int res2131297281 = 2131297281;

  public static final int res2131297282 = 2131297282;

  public static final int res2131297283 = 2131297283;

  public static final int res2131297284 = 2131297284;

  public static final int res2131297285 = 2131297285;

  public static final int res2131297286 = 2131297286;

  public static final int res2131297287 = 2131297287;

  public static final int res2131297288 = 2131297288;

  public static final int res2131297289 = 2131297289;

  public static final int res2131297290 = 2131297290;

  public static final int res2131297291 = 2131297291;

  public static final int res2131297292 = 2131297292;

  public static final int res2131297293 = 2131297293;

  public static final int res2131297294 = 2131297294;

  public static final int res2131297295 = 2131297295;

  public static final int res2131297296 = 2131297296;

  public static final int res2131297297 = 2131297297;

  public static final int res2131297298 = 2131297298;

  public static final int res2131297299 = 2131297299;

  public static final int res2131297300 = 2131297300;

  public static final int res2131297301 = 2131297301;

  /**
   * Three values are skipped: after 2131297301 the next field is 2131297305.
   */
  public static final int res2131297305 = 2131297305;

  public static final int res2131297306 = 2131297306;

  public static final int res2131297307 = 2131297307;

  public static final int res2131297308 = 2131297308;

  public static final int res2131297309 = 2131297309;

  public static final int res2131297310 = 2131297310;

  public static final int res2131297311 = 2131297311;

  public static final int res2131297312 = 2131297312;

  public static final int res2131297313 = 2131297313;

  public static final int res2131297314 = 2131297314;

  public static final int res2131297315 = 2131297315;

  public static final int res2131297316 = 2131297316;

  public static final int res2131297317 = 2131297317;

  public static final int res2131297318 = 2131297318;

  public static final int res2131297319 = 2131297319;

  public static final int res2131297320 = 2131297320;

  public static final int res2131297321 = 2131297321;

  public static final int res2131297322 = 2131297322;

  public static final int res2131297323 = 2131297323;

  public static final int res2131297324 = 2131297324;

  public static final int res2131297325 = 2131297325;

  public static final int res2131297326 = 2131297326;

  public static final int res2131297327 = 2131297327;

  public static final int res2131297328 = 2131297328;

  public static final int res2131297329 = 2131297329;

  public static final int res2131297330 = 2131297330;

  public static final int res2131297331 = 2131297331;

  public static final int res2131297332 = 2131297332;

  public static final int res2131297333 = 2131297333;

  public static final int res2131297334 = 2131297334;

  public static final int res2131297335 = 2131297335;

  public static final int res2131297336 = 2131297336;

  public static final int res2131297337 = 2131297337;

  public static final int res2131297338 = 2131297338;

  public static final int res2131297339 = 2131297339;

  public static final int res2131297340 = 2131297340;

  public static final int res2131297341 = 2131297341;

  public static final int res2131297342 = 2131297342;

  public static final int res2131297343 = 2131297343;

  public static final int res2131297344 = 2131297344;

  public static final int res2131297345 = 2131297345;

  public static final int res2131297346 = 2131297346;

  public static final int res2131297347 = 2131297347;

  public static final int res2131297348 = 2131297348;

  public static final int res2131297349 = 2131297349;

  public static final int res2131297350 = 2131297350;

  public static final int res2131297351 = 2131297351;

  public static final int res2131297352 = 2131297352;

  public static final int res2131297353 = 2131297353;

  public static final int res2131297354 = 2131297354;

  public static final int res2131297355 = 2131297355;

  public static final int res2131297356 = 2131297356;

  public static final int res2131297357 = 2131297357;

  public static final int res2131297358 = 2131297358;

  public static final int res2131297359 = 2131297359;

  public static final int res2131297360 = 2131297360;

  public static final int res2131297361 = 2131297361;

  public static final int res2131297362 = 2131297362;

  public static final int res2131297363 = 2131297363;

  public static final int res2131297364 = 2131297364;

  public static final int res2131297365 = 2131297365;

  public static final int res2131297366 = 2131297366;

  public static final int res2131297367 = 2131297367;

  public static final int res2131297368 = 2131297368;

  public static final int res2131297369 = 2131297369;

  public static final int res2131297370 = 2131297370;

  public static final int res2131297371 = 2131297371;

  public static final int res2131297372 = 2131297372;

  public static final int res2131297373 = 2131297373;

  public static final int res2131297374 = 2131297374;

  public static final int res2131297375 = 2131297375;

  public static final int res2131297376 = 2131297376;

  public static final int res2131297377 = 2131297377;

  public static final int res2131297378 = 2131297378;

  public static final int res2131297379 = 2131297379;

  public static final int res2131297380 = 2131297380;

  public static final int res2131297381 = 2131297381;

  public static final int res2131297382 = 2131297382;

  public static final int res2131297383 = 2131297383;

  public static final int res2131297384 = 2131297384;

  public static final int res2131297385 = 2131297385;

  public static final int res2131297386 = 2131297386;

  public static final int res2131297387 = 2131297387;

  public static final int res2131297388 = 2131297388;

  public static final int res2131297389 = 2131297389;

  public static final int res2131297390 = 2131297390;

  public static final int res2131297391 = 2131297391;

  public static final int res2131297392 = 2131297392;

  public static final int res2131297393 = 2131297393;

  public static final int res2131297394 = 2131297394;

  public static final int res2131297395 = 2131297395;

  public static final int res2131297396 = 2131297396;

  public static final int res2131297397 = 2131297397;

  public static final int res2131297398 = 2131297398;

  public static final int res2131297399 = 2131297399;

  public static final int res2131297400 = 2131297400;

  public static final int res2131297401 = 2131297401;

  public static final int res2131297402 = 2131297402;

  public static final int res2131297403 = 2131297403;

  public static final int res2131297404 = 2131297404;

  public static final int res2131297405 = 2131297405;

  public static final int res2131297406 = 2131297406;

  public static final int res2131297407 = 2131297407;

  public static final int res2131297408 = 2131297408;

  public static final int res2131297409 = 2131297409;

  /**
   * Largest jump so far: 2131297641 minus 2131297409 is 232, so the 231 integers between them have
   * no field. The eight fields from here through 2131297648 form one run. Three of them are
   * initialized in the static block below rather than here.
   */
  public static final int res2131297641 = 2131297641;

  public static final int res2131297642 = 2131297642;

  public static final int res2131297643 = 2131297643;

  public static final int res2131297644 = 2131297644;

  /**
   * A blank final static field. Java requires it to be definitely assigned exactly once, in a
   * static initializer, before class initialization completes. Without an assignment in the static
   * block, or with two, the class does not compile. It is not a compile-time constant, so it
   * cannot be a switch case label. Each read goes through this class and triggers its
   * initialization on first use.
   */
  public static final int res2131297645;

  /**
   * Same rule as the field above: a blank final, assigned once in the static block, whose value
   * callers read at run time rather than embed.
   */
  public static final int res2131297646;

  /**
   * Also a blank final assigned in the static block. Changing its value there takes effect for
   * callers without recompiling them, unlike the constant-initialized fields around it.
   */
  public static final int res2131297647;

  /**
   * Back to an ordinary constant initializer: this field is embedded into callers at compile time,
   * even though its three predecessors are not.
   */
  public static final int res2131297648 = 2131297648;

  /**
   * Jump of 225: 2131297873 minus 2131297648. A new unbroken run of twelve values, 2131297873
   * through 2131297884, starts here.
   */
  public static final int res2131297873 = 2131297873;

  public static final int res2131297874 = 2131297874;

  public static final int res2131297875 = 2131297875;

  public static final int res2131297876 = 2131297876;

  public static final int res2131297877 = 2131297877;

  public static final int res2131297878 = 2131297878;

  public static final int res2131297879 = 2131297879;

  public static final int res2131297880 = 2131297880;

  public static final int res2131297881 = 2131297881;

  public static final int res2131297882 = 2131297882;

  public static final int res2131297883 = 2131297883;

  public static final int res2131297884 = 2131297884;

  /**
   * Highest value in the table, 375 above the previous field (2131298259 minus 2131297884). It is
   * still well inside int range: Integer.MAX_VALUE 2147483647 minus 2131298259 leaves 16185388, so
   * the int field holds the value as written without overflow.
   */
  public static final int res2131298259 = 2131298259;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // The assignments run in the order 2131297646, 2131297647, 2131297645, which differs from
    // declaration order. That has no effect, because nothing in this class reads these fields, so
    // no code can see one of them as still zero. If a later static initializer reads one of these
    // fields before its assignment, that read would see 0.
    res2131297646 = 2131297646;
    res2131297647 = 2131297647;
    res2131297645 = 2131297645;
  }

  /**
   * Private and empty so no instance can be created from outside. The class carries no instance
   * state, and every member is reached through the class name.
   */
  private PlaceholderStubB() {
  }
}
