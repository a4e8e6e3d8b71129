/*
 * Enumerates the app's screens, each paired with a display title that toString returns, so
 * interpolating a ScreenId yields its title rather than its constant name. The titled flag is true
 * only when that title is non-empty, which separates the untitled entries from the rest. The class
 * holds no state beyond each constant's fixed title.
 */
package analytics

/**
 * 画面識別。
 */
enum class ScreenId(val title: String) {
    /**
     * None and WebView are the only entries with empty titles, so titled is false for them and
     * toString gives an empty string.
     */
    None(""),
    WebView(""),
    /**
     * Each title starts with its section code and then a screen name, and that full text is what
     * toString returns.
     */
    Splash("01-01_スプラッシュ"),
    Tutorial("01-04_チュートリアル"),
    Login("01-02_ログイン"),
    AppPolicy("01-05_アプリ利用規約同意") ,
    AppUpdate("01-12_アプリアップデート画面"),
    Drawer("02-01_ドロワー"),
    UserInfo("02-02_利用者情報"),
    EditUserInfo1("02-03_利用情報変更１"),
    EditUserInfo2("02-16_利用情報変更２"),
    GroupList("02-04_グループ一覧"),
    GroupRegistration("02-05_グループ登録"),
    PaymentInfo("02-06_お支払い情報"),
    CreditCardRegistration("02-07_クレジットカード登録"),
    ConfirmUserInfo("02-08_利用者情報登録・変更確認"),
    InTrouble("02-13_お困りの時は"),
    Licenses("02-14_ライセンス情報"),
    UserInfoMigrationAgreement("02-17_個人情報移行同意"),
    Top("03-01_TOP（検索）"),
    VeldeVexSearch("03-02_車両利用中検索"),
    SearchConditions("03-03_検索条件"),
    VehicleClassList("03-04_車両クラス一覧"),
    VehicleModelList("03-05_車種一覧"),
    VehicleList("03-06_車両一覧"),
    VehicleDetail("03-07_車両詳細"),
    StationInfo("03-08_ステーション情報"),
    AvailabilityVehicle("03-09_空き状況確認"),
    ReturnStationSelect("03_10_返却ステーション選択"),
    ReturnStationDetail("03-11：返却ステーション詳細"),
    WelfareVehicleList("03-14:福祉車両仕様一覧"),
    SolneTorDescription("03-15:AVPステーション説明"),
    ReservationList("04-01_予約一覧"),
    ReservationDetail("04-02_予約詳細"),
    UsageHistoryList("04-03_利用履歴一覧"),
    UsageHistoryDetail("04-04_利用履歴詳細"),
    ChoiceOption("04-05_オプション選択"),
    ChoiceCreditCard("04-06_クレジットカード選択"),
    ConfirmReservation("04-07_予約内容確認"),
    NorbeTo("04-08_予約完了"),
    ChangeReservation("04-09_予約変更"),
    ConfirmChangeReservation("04-10_予約変更内容確認"),
    FinishChangeReservation("04-11_予約変更完了"),
    FinishCancelReservation("04-12_予約キャンセル完了"),
    LendingCertificate("04-13_貸渡証"),
    EnterReceipt("04-14_宛名入力"),
    FinishSendReceipt("04-15_領収書送信完了"),
    CollectLostItem("04-16_忘れ物回収"),
    DrabeBexList("04_17_追加運転者一覧"),
    DrabeBexRegistration("04_18_追加運転者登録"),
    DrabeBexApply("04_19_追加運転者申請"),
    DrabeBexApplyFinish("04_20_追加運転者申請完了"),
    ReadySKBConnection("05-01_SKB接続準備"),
    StartSKBConnection("05-02_SKB接続開始"),
    FinishSKBConnection("05-03_SKB接続完了"),
    VeldeVex("05-04_車両利用中"),
    StartSKBConnectionInOffline("05-05_SKB接続開始（オフラインモード）"),
    FinishSKBConnectionInOffline("05-06_SKB接続完了（オフラインモード）"),
    VeldeVexInOffline("05-07_車両利用中（オフラインモード）"),
    UsageTimeExtension("05-08_利用時間延長"),
    ConfirmUsageTimeExtension("05-09_利用時間延長確認"),
    VelreRixTimeExtension("05-10_利用時間延長完了"),
    ConfirmReturnVehicle1("05-11_車両返却時確認事項１"),
    ReturnVehicle("05-13_車両返却"),
    RalmeRioVehicle("05-14_車両返却完了"),
    ReportProblem("05-15_問題報告"),
    ReturnVehicle2("05-16_車両返却２"),
    RetrieveTheOneTimeKey("05-17_鍵の再取得"),
    Campaign("06-03_キャンペーン"),
    CameraForLicense("99-01_免許写真撮影"),
    Camera("99-02_汎用写真撮影"),
    RequestSmsCode("99-03_SMS認証電話番号確認"),
    RegisterSmsCode("99-04_SMS認証コード登録"),
    FinishSmsAuthentication("99-05_SMS認証完了");

    /**
     * titleをもつか。
     */
    val titled: Boolean = title.isNotEmpty()

    /**
     * Returning title instead of name means "$id" for Splash gives "01-01_スプラッシュ", not "Splash",
     * so code that needs the constant name must use name explicitly.
     */
    override fun toString(): String {
        return title
    }
}
