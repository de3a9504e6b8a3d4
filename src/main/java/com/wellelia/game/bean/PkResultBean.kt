package com.wellelia.game.bean

/**
 * PK结果Bean
 */
class PkResultBean {
    /** PK用户ID */
    var pkUserId: String? = ""

    /** PK用户昵称 */
    var pkUserName: String? = ""

    /** PK用户头像URL */
    var figureUrl: String? = ""

    /** 当前用户是否是发起者 */
    var isInviter: Boolean = false

    /** PK结果 */
    var pkResult: Boolean = false

    /** PK分数 */
    var pkScore: String = ""

    /** 游戏ID */
    var gameId: String? = ""
}
