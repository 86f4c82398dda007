package com.seltebex.texaspoker.sv;

public final class R {
	public static final class raw {

		public static final int eliminate1 = 0x7f05004c;
		public static final int eliminate2 = 0x7f05004d;
		public static final int eliminate3 = 0x7f05004e;
		public static final int eliminate4 = 0x7f05004f;
		public static final int eliminate5 = 0x7f050050;
		public static final int eliminate6 = 0x7f050051;
		public static final int eliminate7 = 0x7f050052;
		public static final int eliminate8 = 0x7f050053;
		public static final int eliminate9 = 0x7f050054;
		//dog
		public static final int dog_gif01 = 0x7f050030;
		public static final int dog_gif02 = 0x7f050031;
		public static final int dog_gif03 = 0x7f050032;
		public static final int dog_gif04 = 0x7f050033;
		public static final int dog_gif05 = 0x7f050034;
		public static final int dog_gif06 = 0x7f050035;
		public static final int dog_gif07 = 0x7f050036;
		public static final int dog_gif08 = 0x7f050037;
		public static final int dog_gif09 = 0x7f050038;
		public static final int dog_gif10 = 0x7f050039;
		public static final int dog_gif11 = 0x7f05003a;
		public static final int dog_gif12 = 0x7f05003b;
		public static final int dog_gif13 = 0x7f05003c;
		public static final int dog_gif14 = 0x7f05003d;
		public static final int dog_gif15 = 0x7f05003e;
		public static final int dog_gif16 = 0x7f05003f;
		public static final int fire20 = 0x7f0500d6;
		public static final int fire19 = 0x7f0500d5;
		public static final int fire18 = 0x7f0500d4;
		public static final int fire17 = 0x7f0500d3;
		public static final int fire16 = 0x7f0500d2;
		public static final int fire15 = 0x7f0500d1;
		public static final int fire14 = 0x7f0500d0;
		public static final int fire13 = 0x7f0500cf;
		public static final int fire12 = 0x7f0500ce;
		public static final int fire11 = 0x7f0500cd;
		public static final int fire10 = 0x7f0500cc;
		public static final int fire09 = 0x7f0500cb;
		public static final int fire08 = 0x7f0500ca;
		public static final int fire07 = 0x7f0500c9;
		public static final int fire06 = 0x7f0500c8;
		public static final int fire05 = 0x7f0500c7;
		public static final int fire04 = 0x7f0500c6;
		public static final int fire03 = 0x7f0500c5;
		public static final int fire02 = 0x7f0500c4;

		public static final int tomato01 = 0x7f05010d;
		public static final int tomato02 = 0x7f05010e;
		public static final int tomato03 = 0x7f05010f;
		public static final int tomato04 = 0x7f050110;
		public static final int tomato05 = 0x7f050111;
		public static final int tomato06 = 0x7f050112;

		public static final int heart_gif13 = 0x7f0500ed;
		public static final int heart_gif12 = 0x7f0500ec;
		public static final int heart_gif11 = 0x7f0500eb;
		public static final int heart_gif10 = 0x7f0500ea;
		public static final int heart_gif09 = 0x7f0500e9;
		public static final int heart_gif08 = 0x7f0500e8;
		public static final int heart_gif07 = 0x7f0500e7;
		public static final int heart_gif06 = 0x7f0500e6;
		public static final int heart_gif05 = 0x7f0500e5;
		public static final int heart_gif04 = 0x7f0500e4;
		public static final int heart_gif03 = 0x7f0500e3;
		public static final int heart_gif02 = 0x7f0500e2;

		public static final int heart_gif01 = 0x7f0500e1;
		//鸡蛋
		public static final int egg_gif08 = 0x7f05004b;
		public static final int egg_gif07 = 0x7f05004a;
		public static final int egg_gif06 = 0x7f050049;
		public static final int egg_gif05 = 0x7f050048;
		public static final int egg_gif04 = 0x7f050047;
		public static final int egg_gif03 = 0x7f050046;
		public static final int egg_gif02 = 0x7f050045;
		public static final int egg_gif01 = 0x7f050044;
		public static final int egg_gif00 = 0x7f050043;
		//炸弹
		public static final int bomb_gif23 = 0x7f050016;
		public static final int bomb_gif22 = 0x7f050015;
		public static final int bomb_gif21 = 0x7f050014;
		public static final int bomb_gif20 = 0x7f050013;
		public static final int bomb_gif19 = 0x7f050012;
		public static final int bomb_gif18 = 0x7f050011;
		public static final int bomb_gif17 = 0x7f050010;
		public static final int bomb_gif16 = 0x7f05000f;
		public static final int bomb_gif15 = 0x7f05000e;
		public static final int bomb_gif14 = 0x7f05000d;
		public static final int bomb_gif13 = 0x7f05000c;
		public static final int bomb_gif12 = 0x7f05000b;
		public static final int bomb_gif11 = 0x7f05000a;
		public static final int bomb_gif10 = 0x7f050009;
		public static final int bomb_gif09 = 0x7f050008;
		public static final int bomb_gif08 = 0x7f050007;
		public static final int bomb_gif07 = 0x7f050006;
		public static final int bomb_gif06 = 0x7f050005;
		public static final int bomb_gif05 = 0x7f050004;
		public static final int bomb_gif04 = 0x7f050003;
		public static final int bomb_gif03 = 0x7f050002;
		public static final int bomb_gif02 = 0x7f050001;
		public static final int bomb_gif01 = 0x7f050000;
		//登陆动画
		public static final int login_gif12 = 0x7f0500f9;
		public static final int login_gif11 = 0x7f0500f8;
		public static final int login_gif10 = 0x7f0500f7;
		public static final int login_gif09 = 0x7f0500f6;

		public static final int login_gif08 = 0x7f0500f5;
		public static final int login_gif07 = 0x7f0500f4;
		public static final int login_gif06 = 0x7f0500f3;
		public static final int login_gif05 = 0x7f0500f2;
		public static final int login_gif04 = 0x7f0500f1;
		public static final int login_gif03 = 0x7f0500f0;
		public static final int login_gif02 = 0x7f0500ef;
		public static final int login_gif01 = 0x7f0500ee;

		public static final int drawer_gif01 = 0x7f050040;
		public static final int drawer_gif02 = 0x7f050041;
		public static final int drawer_gif03 = 0x7f050042;

		public static final int cub_gif00 = 0x7f05001a;
		public static final int cub_gif01 = 0x7f05001b;
		public static final int cub_gif02 = 0x7f05001c;

		public static final int cub_gif03 = 0x7f05001d;
		public static final int cub_gif04 = 0x7f05001e;
		public static final int cub_gif05 = 0x7f05001f;

		//dealer tips
		public static final int dealer_tips27 = 0x7f05002f;
		public static final int dealer_tips26 = 0x7f05002e;
		public static final int dealer_tips25 = 0x7f05002d;
		public static final int dealer_tips24 = 0x7f05002c;
		public static final int dealer_tips23 = 0x7f05002b;
		public static final int dealer_tips22 = 0x7f05002a;
		public static final int dealer_tips21 = 0x7f050029;
		public static final int dealer_tips19 = 0x7f050028;
		public static final int dealer_tips18 = 0x7f050027;
		public static final int dealer_tips17 = 0x7f050026;
		public static final int dealer_tips16 = 0x7f050025;
		public static final int dealer_tips15 = 0x7f050024;
		public static final int dealer_tips14 = 0x7f050023;
		public static final int dealer_tips13 = 0x7f050022;
		public static final int dealer_tips12 = 0x7f050021;
		public static final int dealer_tips11 = 0x7f050020;

		public static final int expre_gif_100 = 0x7f050055;
		public static final int expre_gif_101 = 0x7f050056;
		public static final int expre_gif_102 = 0x7f050057;
		public static final int expre_gif_103 = 0x7f050058;
		public static final int expre_gif_104 = 0x7f050059;
		public static final int expre_gif_105 = 0x7f05005a;

		public static final int expre_gif_1100 = 0x7f05005b;
		public static final int expre_gif_1101 = 0x7f05005c;

		public static final int expre_gif_130 = 0x7f05005d;
		public static final int expre_gif_131 = 0x7f05005e;
		public static final int expre_gif_132 = 0x7f05005f;
		public static final int expre_gif_133 = 0x7f050060;

		public static final int expre_gif_1400 = 0x7f050061;
		public static final int expre_gif_1401 = 0x7f050062;
		public static final int expre_gif_1402 = 0x7f050063;
		public static final int expre_gif_1403 = 0x7f050064;
		public static final int expre_gif_1404 = 0x7f050065;
		public static final int expre_gif_1405 = 0x7f050066;
		public static final int expre_gif_1406 = 0x7f050067;

		public static final int expre_gif_1500 = 0x7f050068;
		public static final int expre_gif_1501 = 0x7f050069;
		public static final int expre_gif_1502 = 0x7f05006a;
		public static final int expre_gif_1503 = 0x7f05006b;
		public static final int expre_gif_1504 = 0x7f05006c;
		public static final int expre_gif_1505 = 0x7f05006d;
		public static final int expre_gif_1506 = 0x7f05006e;

		public static final int expre_gif_170 = 0x7f05006f;
		public static final int expre_gif_171 = 0x7f050070;
		public static final int expre_gif_172 = 0x7f050071;
		public static final int expre_gif_173 = 0x7f050072;
		public static final int expre_gif_174 = 0x7f050073;
		public static final int expre_gif_175 = 0x7f050074;
		public static final int expre_gif_176 = 0x7f050075;
		public static final int expre_gif_177 = 0x7f050076;

		public static final int expre_gif_180 = 0x7f050077;
		public static final int expre_gif_181 = 0x7f050078;
		public static final int expre_gif_182 = 0x7f050079;
		public static final int expre_gif_183 = 0x7f05007a;

		public static final int expre_gif_1900 = 0x7f05007b;
		public static final int expre_gif_1901 = 0x7f05007c;
		public static final int expre_gif_1902 = 0x7f05007d;

		public static final int expre_gif_200 = 0x7f05007e;
		public static final int expre_gif_201 = 0x7f05007f;
		public static final int expre_gif_202 = 0x7f050080;

		public static final int expre_gif_2200 = 0x7f050081;
		public static final int expre_gif_2201 = 0x7f050082;
		public static final int expre_gif_2202 = 0x7f050083;
		public static final int expre_gif_2203 = 0x7f050084;
		public static final int expre_gif_2204 = 0x7f050085;

		public static final int expre_gif_2300 = 0x7f050086;
		public static final int expre_gif_2301 = 0x7f050087;
		public static final int expre_gif_2302 = 0x7f050088;
		public static final int expre_gif_2303 = 0x7f050089;
		public static final int expre_gif_2304 = 0x7f05008a;
		public static final int expre_gif_2305 = 0x7f05008b;

		public static final int expre_gif_2400 = 0x7f05008c;
		public static final int expre_gif_2401 = 0x7f05008d;
		public static final int expre_gif_2402 = 0x7f05008e;
		public static final int expre_gif_2403 = 0x7f05008f;
		public static final int expre_gif_2404 = 0x7f050090;
		public static final int expre_gif_2405 = 0x7f050091;

		public static final int expre_gif_2600 = 0x7f050092;
		public static final int expre_gif_2601 = 0x7f050093;
		public static final int expre_gif_2602 = 0x7f050094;
		public static final int expre_gif_2603 = 0x7f050095;
		public static final int expre_gif_2604 = 0x7f050096;
		public static final int expre_gif_2605 = 0x7f050097;
		public static final int expre_gif_2606 = 0x7f050098;

		public static final int expre_gif_2800 = 0x7f050099;
		public static final int expre_gif_2801 = 0x7f05009a;
		public static final int expre_gif_2802 = 0x7f05009b;
		public static final int expre_gif_2803 = 0x7f05009c;
		public static final int expre_gif_2804 = 0x7f05009d;
		public static final int expre_gif_2805 = 0x7f05009e;
		public static final int expre_gif_2806 = 0x7f05009f;

		public static final int expre_gif_2900 = 0x7f0500a0;
		public static final int expre_gif_2901 = 0x7f0500a1;
		public static final int expre_gif_2902 = 0x7f0500a2;
		public static final int expre_gif_2903 = 0x7f0500a3;
		public static final int expre_gif_2904 = 0x7f0500a4;
		public static final int expre_gif_2905 = 0x7f0500a5;
		public static final int expre_gif_2906 = 0x7f0500a6;

		public static final int expre_gif_300 = 0x7f0500a7;
		public static final int expre_gif_301 = 0x7f0500a8;
		public static final int expre_gif_302 = 0x7f0500a9;

		public static final int expre_gif_303 = 0x7f0500aa;
		public static final int expre_gif_304 = 0x7f0500ab;
		public static final int expre_gif_305 = 0x7f0500ac;
		public static final int expre_gif_306 = 0x7f0500ad;

		public static final int expre_gif_40 = 0x7f0500ae;
		public static final int expre_gif_41 = 0x7f0500af;

		public static final int expre_gif_500 = 0x7f0500b0;
		public static final int expre_gif_501 = 0x7f0500b1;
		public static final int expre_gif_502 = 0x7f0500b2;
		public static final int expre_gif_503 = 0x7f0500b3;
		public static final int expre_gif_504 = 0x7f0500b4;
		public static final int expre_gif_505 = 0x7f0500b5;
		public static final int expre_gif_506 = 0x7f0500b6;

		public static final int expre_gif_70 = 0x7f0500b7;
		public static final int expre_gif_71 = 0x7f0500b8;
		public static final int expre_gif_72 = 0x7f0500b9;
		public static final int expre_gif_73 = 0x7f0500ba;
		public static final int expre_gif_74 = 0x7f0500bb;
		public static final int expre_gif_75 = 0x7f0500bc;

		public static final int expre_gif_900 = 0x7f0500bd;
		public static final int expre_gif_901 = 0x7f0500be;
		public static final int expre_gif_902 = 0x7f0500bf;
		public static final int expre_gif_903 = 0x7f0500c0;
		public static final int expre_gif_904 = 0x7f0500c1;
		public static final int expre_gif_905 = 0x7f0500c2;
		public static final int expre_gif_906 = 0x7f0500c3;

		public static final int check =0x7f050017;
		public static final int colectchips =0x7f050019;
		public static final int chipin =0x7f050018;
		public static final int fold =0x7f0500d9;
		public static final int fivesecondsleft = 0x7f0500d7;
		public static final int halftimeleft = 0x7f0500da;
		public static final int myturn =0x7f0500fa;
		public static final int otherturn =0x7f0500fb;

		public static final int shaizi1 =0x7f050108;
		public static final int shaizi2 =0x7f050109;
		public static final int shaizi3 =0x7f05010a;
		public static final int shaizi4 =0x7f05010b;
		public static final int shuffle =0x7f05010c;
		public static final int flopcard =0x7f0500d8;
		public static final int handcard =0x7f0500db;
		public static final int publiccard123 =0x7f050106;
		public static final int publiccard45 =0x7f050107;
		//poshui
		public static final int poshui01 =0x7f0500fc;
		public static final int poshui02 =0x7f0500fd;
		public static final int poshui03 =0x7f0500fe;
		public static final int poshui04 =0x7f0500ff;
		public static final int poshui05 =0x7f050100;
		public static final int poshui06 =0x7f050101;
		public static final int poshui07 =0x7f050102;
		public static final int poshui08 =0x7f050103;
		public static final int poshui09 =0x7f050104;
		public static final int poshui10 =0x7f050105;

		//手指动画
		public static final int hands_gif04 = 0x7f0500e0;
		public static final int hands_gif03 = 0x7f0500df;
		public static final int hands_gif02 = 0x7f0500de;
		public static final int hands_gif01 = 0x7f0500dd;
		public static final int hands_gif00 = 0x7f0500dc;
	}

	public static final class string {
		//周赛信息
		public static final int weekly_tournament_players = 2131099763;
		public static final int weekly_tournament_left_time2 = 2131100212;
		public static final int weekly_tournament_left_time3 = 2131100213;
		public static final int weekly_tournament_rules1 = 2131100214;
		public static final int weekly_tournament_rules2 = 2131100215;
		public static final int weekly_tournament_rules3 = 2131100216;
		public static final int weekly_tournament_rules5 = 2131100217;
		public static final int weekly_tournament_rules6 = 2131100218;
		public static final int weekly_tournament_sign_ups = 2131100208;
		public static final int weekly_tournament_start_time = 2131100207;
		public static final int weekly_tournament_prize_first = 2131100228;
		public static final int weekly_tournament_prize_second = 2131100229;
		public static final int weekly_tournament_prize_third = 2131100230;
		public static final int weekly_tournament_prize_first1 = 2131100231;
		public static final int weekly_tournament_prize_second1 = 2131100232;
		public static final int weekly_tournament_prize_third1 = 2131100233;
		public static final int won_prize =2131100094;
		public static final int white_rose =2131100089;
		public static final int your_turn =2131100254;
	}
}
